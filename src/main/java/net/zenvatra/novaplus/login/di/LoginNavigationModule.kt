/*
 * Binds LoginNavigator to LoginRouteImpl and builds a new instance on every lookup.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.navigation.LoginRouteImpl
import net.zenvatra.novaplus.navigation.LoginNavigator

import org.koin.dsl.module

val loginNavigationModule = module {
    factory<LoginNavigator> { LoginRouteImpl() }
}
