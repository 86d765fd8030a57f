/*
 * Koin modules for the screens that block the app: route implementations, and the ViewModel for
 * the account-not-verified screen.
 */
package net.zenvatra.novaplus.screenblocker.di

import net.zenvatra.novaplus.navigation.AccountNotVerifiedRoute
import net.zenvatra.novaplus.navigation.NoticeNavigator
import net.zenvatra.novaplus.screenblocker.navigation.AccountNotVerifiedRouteImpl
import net.zenvatra.novaplus.screenblocker.navigation.NoticeRouteImpl
import net.zenvatra.novaplus.screenblocker.screens.accountnotverified.AccountNotVerifiedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val screenBlockerModule = module {
    // Factories, so each injection gets a new route object.
    factory<AccountNotVerifiedRoute> { AccountNotVerifiedRouteImpl() }
    factory<NoticeNavigator> { NoticeRouteImpl() }
}

val screenBlockerUiModule = module {
    // The two get() calls are resolved by the constructor's parameter types, UserRepository and
    // then SessionManager2.
    viewModel { AccountNotVerifiedViewModel(get(), get()) }
}
