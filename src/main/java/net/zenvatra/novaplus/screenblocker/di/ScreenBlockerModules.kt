package net.zenvatra.novaplus.screenblocker.di

import org.koin.dsl.module

val screenBlockerModule = module { }

val screenBlockerUiModule = module { }
