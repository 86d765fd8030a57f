package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.navigation.MainRouterImpl
import net.zenvatra.novaplus.navigation.MainRouter
import org.koin.dsl.module

val mainUiModule = module {
    factory<MainRouter> { MainRouterImpl() }
}
