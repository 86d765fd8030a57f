/*
 * Lays out the downloads screen on top of ScreenLayout, handing it the controller and the
 * empty-list message. The app bar holds a toolbar above a tab strip. The tabLayout field is set
 * only while the app bar content is created, so it can be used only after that.
 */
package net.zenvatra.novaplus.main.screens.downloads

import android.content.Context
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import io.github.ackeecz.extensions.android.a
import io.github.ackeecz.extensions.anko.layout.customLayout
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout
import net.zenvatra.novaplus.base.screens.layout.ToolbarLayout
import net.zenvatra.novaplus.base.utils.createTabLayout
import org.jetbrains.anko.design._AppBarLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class DownloadsLayout(
    context: Context,
    controller: DownloadsController
) : ScreenLayout(
    context,
    showNeptunTimetable = true,
    contentController = controller,
    emptyMessage = R.string.downloads_empty
) {

    lateinit var tabLayout: TabLayout

    /**
     * The toolbar scrolls away with the content and comes back on any downward scroll. The tabs
     * have no scroll flags, so they stay pinned below it.
     */
    override fun _AppBarLayout.createAppBarContent() {
        customLayout<ToolbarLayout>().i().lparams(matchParent, a(R.attr.actionBarSize)) {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
        // The strip is 48dp tall, and its width wraps its tabs instead of stretching across the
        // bar.
        tabLayout = createTabLayout().lparams(wrapContent, dip(48)) {
            scrollFlags = 0
        }
    }
}
