/*
 * Pushes a checked state and label into a CheckboxLayout and attaches a fresh change callback, so
 * a reused layout shows new data without firing its previous listener.
 */
package net.zenvatra.novaplus.base.screens.view.checkbox

import org.jetbrains.anko.sdk21.coroutines.onCheckedChange

class CheckboxBinding(private val layout: CheckboxLayout) {
    private fun bindLayout(
            checkboxLayout: CheckboxLayout,
            checked: Boolean,
            checkBoxText: CharSequence,
            onChecked: (Boolean) -> Unit
    ) {
        // Detaching the old listener first stops the isChecked assignment below from sending the
        // new value to the previous callback.
        checkboxLayout.m_parentalControl_chk().setOnCheckedChangeListener(null)
        checkboxLayout.m_parentalControl_chk().isChecked = checked
        checkboxLayout.m_parentalControl_lbl().text = checkBoxText
        checkboxLayout.m_parentalControl_chk().onCheckedChange { _, isChecked ->
            onChecked(isChecked)
        }
    }

    fun bind(checked: Boolean,
             checkBoxText: CharSequence,
             onChecked: (Boolean) -> Unit) {
        bindLayout(layout, checked, checkBoxText, onChecked)
    }
}
