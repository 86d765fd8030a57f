/*
 * Pairs an optional DeepLink with one of three navigator kinds. Because the class is sealed, a
 * when over DeepLinkRoute can cover ScreenRoute, TabRoute and ModalRoute without an else branch.
 */
package net.zenvatra.novaplus.router

import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.navigation.DeepLinkNavigator
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.navigation.MainRouter

sealed class DeepLinkRoute {
    /**
     * Every subclass allows null here, so a route can exist with no link to open.
     */
    abstract val deepLink: DeepLink?

    class ScreenRoute(
        val route: LoginNavigator,
        override val deepLink: DeepLink?
    ) : DeepLinkRoute()

    class TabRoute(
        val route: MainRouter,
        override val deepLink: DeepLink?
    ) : DeepLinkRoute()

    class ModalRoute(
        val route: DeepLinkNavigator,
        override val deepLink: DeepLink?
    ) : DeepLinkRoute()
}
