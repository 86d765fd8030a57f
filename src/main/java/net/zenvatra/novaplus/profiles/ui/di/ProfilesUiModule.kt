package net.zenvatra.novaplus.profiles.ui.di

import org.koin.dsl.module

val profilesUiModule = module { }
