/*
 * Builds the age confirmation screen in code with Anko. The layout is a title, a description, a
 * row of three pickers and a confirm button. The pickers and the button are public fields that
 * exist from construction, so the code holding this object can fill the pickers with adapters and
 * hook up the button.
 */
package net.zenvatra.novaplus.streams.screens.adultwarning

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.base.utils.applyContentTitle
import net.zenvatra.novaplus.streams.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalLayout

/** The age confirmation: what it is for, the day, month and year pickers, and the confirm button. */
class AgeConfirmationViews(context: Context) : c(context) {
    /**
     * The pickers are made in the constructor, not inside a, so they already exist before a places
     * them in the layout.
     */
    val daySpinner = Spinner(context)
    val monthSpinner = Spinner(context)
    val yearSpinner = Spinner(context)
    val confirmButton = Button(context).apply { setText(R.string.adult_warning_confirm) }

    override fun a(ui: AnkoContext<Context>): View = ui.verticalLayout {
        // dip converts 32 dp to pixels for the screen's density, for example 64 px at density 2.
        padding = dip(32)
        addView(TextView(context).apply { applyContentTitle(); setText(R.string.adult_warning_title) })
        addView(TextView(context).apply { applyContentBody(); setText(R.string.adult_warning_description) })
        addView(LinearLayout(context).apply {
            // With width 0 and weights 1, 2 and 1.5, the row's width is split into 4.5 parts:
            // about 22% for day, 44% for month and 33% for year.
            addView(daySpinner, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(monthSpinner, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f))
            addView(yearSpinner, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f))
        })
        addView(confirmButton)
    }
}
