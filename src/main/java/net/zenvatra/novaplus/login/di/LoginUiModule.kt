/*
 * Koin module for the login UI; it only includes loginNavigationModule.
 */
package net.zenvatra.novaplus.login.di

import org.koin.dsl.module

val loginUiModule = module {
    includes(loginNavigationModule)
}
