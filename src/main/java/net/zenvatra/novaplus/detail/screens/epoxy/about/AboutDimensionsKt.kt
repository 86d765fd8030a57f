/*
 * Converts dp to pixels through Anko's dip on the layout's context.
 */
package net.zenvatra.novaplus.detail.screens.epoxy.about

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

internal fun _LinearLayout.dpToPx(dp: Int): Int {
    val context = this.context
    return context.dip(dp)
}
