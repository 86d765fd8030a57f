package net.zenvatra.novaplus.subscription.screens.partner.consent

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import net.zenvatra.novaplus.subscription.R
import org.jetbrains.anko.dip

/**
 * The consent screen: title, description, the consents' check boxes, and the button that takes
 * the plan (its content), which a spinner replaces while the backend answers.
 */
class ConsentViews(context: Context) : LinearLayout(context) {
    val titleView = TextView(context)
    val descriptionView = TextView(context)
    val checkBoxGroupLayout = ConsentCheckBoxGroupLayout(context)
    val contentView = Button(context).apply { setText(R.string.subscription_consent_activate_button) }
    val loadingView = ProgressBar(context).apply { isVisible = false }

    init {
        orientation = VERTICAL
        val padding = dip(24)
        setPadding(padding, padding, padding, padding)
        listOf(titleView, descriptionView, checkBoxGroupLayout.container, contentView, loadingView).forEach(::addView)
    }
}

/** The column that holds one check box per consent group. */
class ConsentCheckBoxGroupLayout(val context: Context) {
    val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
}
