package net.zenvatra.novaplus.player.di

import org.koin.dsl.module

val playerModule = module { }

val playerModuleNg = module { }
