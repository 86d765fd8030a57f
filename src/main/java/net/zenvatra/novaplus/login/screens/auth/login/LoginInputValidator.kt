package net.zenvatra.novaplus.login.screens.auth.login

import androidx.core.widget.doAfterTextChanged
import net.zenvatra.novaplus.login.R
import net.zenvatra.novaplus.login.screens.LoginFormView

/**
 * Keeps the form's login button enabled only while both fields are filled in, and tells the user
 * of a field that was emptied.
 */
class LoginInputValidator {

    fun bindTo(form: LoginFormView) = with(form) {
        val fields = listOf(inputLayoutEmail to editTextEmail, inputLayoutPassword to editTextPassword)
        btnLogin.isEnabled = false
        fields.forEach { (layout, input) ->
            input.doAfterTextChanged { text ->
                layout.error = if (text.isNullOrBlank()) input.context.getString(R.string.login_empty_field) else null
                btnLogin.isEnabled = fields.none { it.second.text.isNullOrBlank() }
            }
        }
    }
}
