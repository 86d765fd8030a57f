package net.zenvatra.novaplus.screenblocker.screens.accountnotverified

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import net.zenvatra.novaplus.user.R
import org.jetbrains.anko.dip

/**
 * The message with the account's e-mail, the button that sends the e-mail again and the one that
 * signs out.
 */
class AccountNotVerifiedView(context: Context) : LinearLayout(context) {
    val emailText = TextView(context)
    val primaryButton = Button(context).apply { setText(R.string.account_not_verified_resend) }
    val secondaryButton = Button(context).apply { setText(R.string.account_not_verified_logout) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = dip(24)
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply { setText(R.string.account_not_verified_title) })
        listOf(emailText, primaryButton, secondaryButton).forEach(::addView)
    }
}
