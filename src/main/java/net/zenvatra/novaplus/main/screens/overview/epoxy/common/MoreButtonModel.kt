/*
 * Builds a fixed-size outlined card in code, with a "more" label and icon centered in it, and
 * wires a click callback onto it. buildView creates the view tree, and bind then only attaches
 * onMoreClick, so the callback must be set before the model is bound.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithView

import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.c
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.android.z

import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.base.utils.applyDefaultStyle

import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

open class MoreButtonModel : EpoxyModelWithView<FrameLayout>() {

    /**
     * DoNotHash leaves the lambda out of the model's equality, so a new lambda instance on its own
     * does not cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onMoreClick: () -> Unit

    override fun bind(view: FrameLayout) {
        view.t { onMoreClick() }
    }

    override fun buildView(parent: ViewGroup): _FrameLayout {
        return _FrameLayout(parent.context).apply {
            // The card is always 132 by 184 dp, whatever size its parent has.
            layoutParams = ViewGroup.LayoutParams(dip(132), dip(184))

            background = b(0,
                cornerRadius = dip(8),
                strokeColor = c(R.color.primary),
                strokeWidth = dip(1))

            foreground = b(R.attr.selectableItemBackground)

            // The content is clipped to the view's outline, which the view takes from its
            // background.
            clipToOutline = true

            padding = dip(16)

            textView {
                applyDefaultStyle()
                textResource = R.string.basic_more
                z(R.drawable.ic_more)
                compoundDrawablePadding = dip(7)
                includeFontPadding = false
                gravity = Gravity.CENTER_VERTICAL
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }
        }
    }
}
