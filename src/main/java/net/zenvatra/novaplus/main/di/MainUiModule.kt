/*
 * Builds a Koin module whose declarations all come from MainNavigationModule.instance.
 */
package net.zenvatra.novaplus.main.di

import org.koin.dsl.module

val mainUiModule = module(moduleDeclaration = MainNavigationModule.instance)
