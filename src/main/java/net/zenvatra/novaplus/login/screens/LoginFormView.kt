package net.zenvatra.novaplus.login.screens

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A form of e-mail (or user name) and password with its login button, and the progress shown
 * while the login runs.
 */
interface LoginFormView {
    var inputLayoutEmail: TextInputLayout
    var editTextEmail: TextInputEditText
    var inputLayoutPassword: TextInputLayout
    var editTextPassword: TextInputEditText
    var btnLogin: TextView
    var content: View
    var progress: View

    fun showLoading(show: Boolean)
}

internal fun Fragment.hideKeyboard() {
    val view = view ?: return
    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

