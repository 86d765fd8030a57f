/*
 * Koin bindings for the profile screens: navigation routes, the forgotten-PIN text and link, and
 * the view models. Where a definition calls it.get(), that argument comes from the parameters the
 * caller passes at injection; plain get() resolves from the container.
 */
package net.zenvatra.novaplus.profiles.ui.di

import net.zenvatra.novaplus.domain.profiles.ForgottenPin
import net.zenvatra.novaplus.navigation.BottomNavRouter
import net.zenvatra.novaplus.navigation.DeepLinkNavigator
import net.zenvatra.novaplus.navigation.ForgottenPinLauncher
import net.zenvatra.novaplus.navigation.ProfileNavigator
import net.zenvatra.novaplus.profiles.ui.R
import net.zenvatra.novaplus.profiles.ui.navigation.EditProfileRouteImpl
import net.zenvatra.novaplus.profiles.ui.navigation.EnterPinRouteImpl
import net.zenvatra.novaplus.profiles.ui.navigation.LeaveKidsRouteImpl
import net.zenvatra.novaplus.profiles.ui.navigation.SelectProfileRouteImpl
import net.zenvatra.novaplus.profiles.ui.screens.avatar.SelectAvatarContract
import net.zenvatra.novaplus.profiles.ui.screens.delete.DeleteProfileUi
import net.zenvatra.novaplus.profiles.ui.screens.edit.EditProfileViewModel
import net.zenvatra.novaplus.profiles.ui.screens.leavekids.LeaveKidsViewModel
import net.zenvatra.novaplus.profiles.ui.screens.pin.EnterPinUi
import net.zenvatra.novaplus.profiles.ui.screens.select.SelectProfileViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profilesUiModule = module {
    // Each route is a factory, so every injection gets a new, stateless route object.
    factory<DeepLinkNavigator> { SelectProfileRouteImpl() }
    factory<ForgottenPinLauncher> { EnterPinRouteImpl() }
    factory<BottomNavRouter> { LeaveKidsRouteImpl() }
    factory<ProfileNavigator> { EditProfileRouteImpl() }
    // A single ForgottenPin is shared app-wide. It is built from two string resources read through
    // the application context.
    single {
        ForgottenPin(androidContext().getString(R.string.enter_pin_forgotten), androidContext().getString(R.string.enter_pin_forgotten_link))
    }
    // The first argument is the screen's EnterPinArgs, passed in as a parameter.
    viewModel { EnterPinUi(it.get(), get(), get(), androidContext()) }
    viewModel { SelectProfileViewModel(get(), get()) }
    // The EditProfileArgs parameter comes from EditProfileFragment, which reads it from its
    // arguments.
    viewModel { EditProfileViewModel(it.get(), get()) }
    viewModel { SelectAvatarContract(it.get(), get()) }
    // The profile id string comes from DeleteProfileFragment's parametersOf.
    viewModel { DeleteProfileUi(it.get(), get()) }
    // Takes no parameters; the repository is its only dependency.
    viewModel { LeaveKidsViewModel(get()) }
}
