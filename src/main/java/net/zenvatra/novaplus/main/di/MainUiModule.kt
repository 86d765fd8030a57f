package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.navigation.FragmentArgsNavigatorImpl
import net.zenvatra.novaplus.main.navigation.MainRouterImpl
import net.zenvatra.novaplus.main.navigation.DeviceManagementRouteImpl
import net.zenvatra.novaplus.main.navigation.SettingsRouteImpl
import net.zenvatra.novaplus.main.navigation.SubscriptionUpsellRouteImpl
import net.zenvatra.novaplus.main.navigation.UserSubscriptionRouteImpl
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.FragmentArgsNavigator
import net.zenvatra.novaplus.navigation.MainRouter
import net.zenvatra.novaplus.navigation.SettingsRoute
import net.zenvatra.novaplus.navigation.SubscriptionNavigator
import net.zenvatra.novaplus.navigation.UserSubscriptionRoute
import org.koin.dsl.module

val mainUiModule = module {
    factory<MainRouter> { MainRouterImpl() }
    factory<SettingsRoute> { SettingsRouteImpl() }
    factory<DeviceManagementRoute> { DeviceManagementRouteImpl() }
    factory<FragmentArgsNavigator> { FragmentArgsNavigatorImpl() }
    factory<UserSubscriptionRoute> { UserSubscriptionRouteImpl() }
    factory<SubscriptionNavigator> { SubscriptionUpsellRouteImpl() }
}
