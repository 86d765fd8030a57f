/*
 * Registers the navigation interfaces with a Koin module, each bound to its implementation class.
 * Because the class is a function of Module, an instance can be applied to a module directly;
 * invoke only forwards to the registration method.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.navigation.ConsentRepositoryImpl
import net.zenvatra.novaplus.main.navigation.DeviceManagementRouteImpl
import net.zenvatra.novaplus.main.navigation.FragmentArgsNavigatorImpl
import net.zenvatra.novaplus.main.navigation.MainRouterImpl
import net.zenvatra.novaplus.main.navigation.SettingsRouteImpl
import net.zenvatra.novaplus.main.navigation.SubscriptionUpsellRouteImpl
import net.zenvatra.novaplus.main.navigation.UserSubscriptionRouteImpl
import net.zenvatra.novaplus.navigation.ConsentRepository
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.FragmentArgsNavigator
import net.zenvatra.novaplus.navigation.MainRouter
import net.zenvatra.novaplus.navigation.SettingsRoute
import net.zenvatra.novaplus.navigation.SubscriptionNavigator
import net.zenvatra.novaplus.navigation.UserSubscriptionRoute
import org.koin.core.module.Module

class MainNavigationModule : (Module) -> Unit {

    fun defineNavigationModules(module : Module) {
        // A factory rather than a single, so Koin builds a new object on every lookup and no two
        // injection sites share one implementation instance.
        module.factory<MainRouter> { MainRouterImpl() }

        module.factory<ConsentRepository> { ConsentRepositoryImpl() }
        module.factory<UserSubscriptionRoute> { UserSubscriptionRouteImpl() }
        module.factory<SettingsRoute> { SettingsRouteImpl() }
        module.factory<DeviceManagementRoute> { DeviceManagementRouteImpl() }
        // Lookups of SubscriptionNavigator resolve to the upsell route implementation.
        module.factory<SubscriptionNavigator> { SubscriptionUpsellRouteImpl() }
        module.factory<FragmentArgsNavigator> { FragmentArgsNavigatorImpl() }
    }

    override operator fun invoke(module: Module) {
        defineNavigationModules(module)
    }

    companion object {
        /**
         * The class has no fields, so one shared instance can serve every caller.
         */
        val instance = MainNavigationModule()
    }


}
