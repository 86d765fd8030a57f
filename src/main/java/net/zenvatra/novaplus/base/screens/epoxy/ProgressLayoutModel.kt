/*
 * Epoxy model that puts a ProgressLayout into a list, building the view from the parent
 * ViewGroup's context.
 */
package net.zenvatra.novaplus.base.screens.epoxy

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelClass
import io.github.ackeecz.extensions.epoxy.c

@EpoxyModelClass
open class ProgressLayoutModel : c<ProgressLayout>() {

    override fun x1(parent: ViewGroup): ProgressLayout = ProgressLayout(parent.context)

    override fun ProgressLayout.w1() {}
}
