package net.zenvatra.novaplus.base.screens.content

import cz.alrenex.ankoconstraintlayout.e
import kotlin.jvm.internal.Intrinsics
import org.jetbrains.anko.dip

// Converts dp to pixels with the view's context; label names the context in the null check message
fun toPixels(view: e, label: String, dp: Int): Int {
    val context = view.context
    // Throws a NullPointerException naming label when the view has no context, before dip runs.
    Intrinsics.checkNotNullExpressionValue(context, label)
    return context.dip(dp)
}
