package net.zenvatra.novaplus.base.screens.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/** A PIN field: digits only, hidden as typed; once its four digits are in, the PIN goes to onPinEntered's listener. */
class PinView(context: Context) : AppCompatEditText(context) {
    private var listener: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        doAfterTextChanged { text -> if (text?.length == PIN_LENGTH) listener?.invoke(text.toString()) }
    }

    fun onPinEntered(listener: (String) -> Unit) {
        this.listener = listener
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
