/*
 * Epoxy model that creates a VersionLayout and fills its label with the app's version name and
 * version code.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelClass
import io.github.ackeecz.extensions.epoxy.c

@EpoxyModelClass
public open class VersionEpoxyModel : c<VersionLayout>() {

	override fun VersionLayout.w1() {
		val packageInfo = b.packageManager.getPackageInfo(b.packageName, 0)
		// For example, versionName 1.3 and versionCode 17 give "1.3 (17)".
		txtVersion.text = "${packageInfo.versionName} (${packageInfo.versionCode})"
	}

	override fun x1(parent: ViewGroup): VersionLayout = VersionLayout(parent.context)
}
