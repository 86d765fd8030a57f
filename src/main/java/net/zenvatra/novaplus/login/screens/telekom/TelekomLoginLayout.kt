/*
 * Builds a login form as one vertical column holding an email field, a password field and a login
 * button, all full width. It publishes these views through the LoginFormView properties, which
 * createView fills in as it builds each child. So the lateinit fields here can be read only after
 * createView has run. showLoading switches between the progress and content views.
 */
package net.zenvatra.novaplus.login.screens.telekom

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.github.ackeecz.extensions.android.j
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout2
import net.zenvatra.novaplus.base.utils.defaultTextInputLayout
import net.zenvatra.novaplus.base.utils.medium
import net.zenvatra.novaplus.base.utils.materialButton
import net.zenvatra.novaplus.login.R
import net.zenvatra.novaplus.login.screens.LoginFormView
import org.jetbrains.anko.dip
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class TelekomLoginLayout(context: Context) : ScreenLayout2(context), LoginFormView {

    /**
     * Set inside createView, so reading one earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var inputLayoutEmail: TextInputLayout
    override lateinit var editTextEmail: TextInputEditText

    override lateinit var inputLayoutPassword: TextInputLayout
    override lateinit var editTextPassword: TextInputEditText

    override lateinit var btnLogin: TextView

    override lateinit var content: View
    override lateinit var progress: View

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no layout space. Exactly one of the two
     * views is visible after each call.
     */
    override fun showLoading(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
        content.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun FrameLayout.createView(): View {
        return verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

            inputLayoutEmail = defaultTextInputLayout(
                init = {
                    id = R.id.Login_EmailInput
                    editTextEmail = this
                    hintResource = R.string.login_email
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
                }
            ).lparams(matchParent, dip(80)) {
                margin = dip(16)
                // Set after margin, so only the top changes: 40dp on top and 16dp on the other
                // sides.
                topMargin = dip(40)
            }

            inputLayoutPassword = defaultTextInputLayout(
                init = {
                    id = R.id.Login_PasswordInput
                    editTextPassword = this
                    hintResource = R.string.login_password_hint
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
                    typeface = medium
                }
            ) {
                // Replaces the error icon slot with the password visibility toggle
                errorIconDrawable = null
                endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                endIconDrawable = j.f(this, R.drawable.ic_pass_toggle)
            }.lparams(matchParent, dip(80)) {
                margin = dip(16)
                // 12dp on top keeps the password field close to the email field above it.
                topMargin = dip(12)
            }

            btnLogin = materialButton(R.string.login_login).lparams(width = matchParent) {
                margin = dip(16)
                topMargin = dip(40)
                // Set last, so this yields 40dp on top, 16dp at the bottom and 16dp at the sides.
                bottomMargin = dip(16)
            }
        }
    }
}
