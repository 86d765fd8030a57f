package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.view.ViewGroup
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import org.jetbrains.anko.dip

/**
 * A plain button: its icon beside its text; a tap runs clickAction.
 */
internal abstract class ButtonModelBase(layoutRes: Int) : c<ButtonLayout>(layoutRes) {

    @JvmField
    var text: String? = null

    @JvmField
    var clickAction: (() -> Unit)? = null

    /** The icon's drawable resource. */
    @JvmField
    var icon: Int = 0

    override fun x1(parent: ViewGroup) = ButtonLayout(parent.context)

    override fun ButtonLayout.w1() {
        button.text = text
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        button.compoundDrawablePadding = button.dip(8)
        button.t { clickAction?.invoke() }
    }
}
