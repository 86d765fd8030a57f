/*
 * Reuses BaseContentModel's binding; x1 builds a ContentView from the parent's context.
 */
package net.zenvatra.novaplus.base.screens.content

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
open class ContentModel : BaseContentModel<ContentView>() {

    override fun x1(parent: ViewGroup) = ContentView(parent.context)
}
