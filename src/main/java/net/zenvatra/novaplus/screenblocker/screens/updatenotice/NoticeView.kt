/*
 * Builds a notice screen in code: a centred vertical column with a title, a message, an action
 * button and a close button, padded by 24 dp on every side.
 */
package net.zenvatra.novaplus.screenblocker.screens.updatenotice

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import net.zenvatra.novaplus.screenblocker.R
import org.jetbrains.anko.dip

/**
 * A notice's title and message, its action and the button that closes it.
 */
class NoticeView(context: Context) : LinearLayout(context) {
    val titleView = TextView(context)
    val messageView = TextView(context)
    val actionButton = Button(context)
    /**
     * Only the close button gets fixed text; the title, the message and the action are left empty
     * for the caller to fill.
     */
    val closeButton = Button(context).apply { setText(R.string.notice_close) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = dip(24)
        setPadding(padding, padding, padding, padding)
        // The list order is the on-screen order from top to bottom.
        listOf(titleView, messageView, actionButton, closeButton).forEach(::addView)
    }
}
