/*
 * Logs the user in with an operator's user name and password. The fragment supplies its layout and
 * view model to BaseLoginFragment. TelekomViewModel passes a new LoginScreenImpl to
 * BaseLoginViewModel, and its performLogin hands both values to AuthRepository.connectTelekom.
 */
package net.zenvatra.novaplus.login.screens.telekom

import android.content.Context
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.login.screens.BaseLoginFragment
import net.zenvatra.novaplus.login.screens.BaseLoginViewModel
import net.zenvatra.novaplus.login.screens.LoginScreenImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The TV operator's form: its user name and password log the user in.
 */
class TelekomLoginFragment : BaseLoginFragment<TelekomLoginLayout>() {
    override val viewModel: TelekomViewModel by viewModel()

    override fun createContentView(parent: Context) = TelekomLoginLayout(parent)
}

class TelekomViewModel(private val authRepository: AuthRepository) : BaseLoginViewModel(LoginScreenImpl()) {
    override suspend fun performLogin(username: String, password: String) = authRepository.connectTelekom(username, password)
}
