package net.zenvatra.novaplus.main.screens.profile.tvconnect

import android.content.Context
import android.text.InputType
import android.text.Spanned
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.dip

/**
 * The TV connect screen: the field for the code that the TV shows (letters and digits, upper case,
 * six at most), the button that sends it, and the text shown when there is nothing to connect.
 */
class TvCodeSanitizer(context: Context) : LinearLayout(context) {
    val codeInput = EditText(context).apply {
        setHint(R.string.smart_tv_connect_code_hint)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        filters = arrayOf(TvCodeInputFilter())
    }
    val submitButton = Button(context).apply { setText(R.string.smart_tv_connect_submit) }
    val content = LinearLayout(context).apply {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.smart_tv_connect_message) })
        addView(codeInput)
        addView(submitButton)
    }
    val emptyState = TextView(context).apply { setText(R.string.smart_tv_connect_empty) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = dip(24)
        setPadding(padding, padding, padding, padding)
        addView(content)
        addView(emptyState)
    }

    companion object {
        private const val CODE_LENGTH = 6

        /** What of source may go into dest: its letters and digits in upper case, up to the code's length. */
        @JvmStatic
        fun sanitize(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val typed = source.subSequence(start, end)
            val room = CODE_LENGTH - (dest.length - (dend - dstart))
            val kept = typed.filter { it.isLetterOrDigit() }.toString().uppercase().take(room.coerceAtLeast(0))
            return if (kept.contentEquals(typed)) null else kept
        }
    }
}
