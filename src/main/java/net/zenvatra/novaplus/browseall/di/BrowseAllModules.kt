package net.zenvatra.novaplus.browseall.di

import org.koin.dsl.module

val browseAllModule = module { }

val browseAllUiModule = module { }
