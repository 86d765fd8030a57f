package net.zenvatra.novaplus.login.screens.onboarding.login.container

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.base.screens.navigation.NavigationController
import net.zenvatra.novaplus.login.screens.onboarding.login.LoginRoute

/**
 * Takes the login modal's way out to the screen that hosts it.
 */
interface LoginContainerNavigator {
    val routes: Flow<LoginRoute>

    fun navigate(route: LoginRoute)
}

class LoginContainerNavigatorImpl : NavigationController<LoginRoute>(), LoginContainerNavigator
