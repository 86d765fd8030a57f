package net.zenvatra.novaplus.playerdelegate.di

import org.koin.dsl.module

val playerDelegateModule = module { }
