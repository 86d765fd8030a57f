/*
 * Builds a horizontal row of a check box followed by its label. The row is exposed as root, and
 * the two children through the accessor functions.
 */
package net.zenvatra.novaplus.base.screens.view.checkbox

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.zenvatra.novaplus.base.R

/**
 * A check box with its label beside it.
 */
class CheckboxLayout(context: Context) {
    private val checkBox = CheckBox(context)
    private val label = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.content))
        // LinkMovementMethod lets links in the label's text be tapped.
        movementMethod = LinkMovementMethod.getInstance()
    }

    val root = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        // Centres the box and the label against each other vertically.
        gravity = Gravity.CENTER_VERTICAL
        // Added before the label, so the box comes first in the row.
        addView(checkBox)
        addView(label)
    }

    fun m_parentalControl_chk(): CheckBox = checkBox

    fun m_parentalControl_lbl(): TextView = label
}
