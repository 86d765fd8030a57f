package net.zenvatra.novaplus.playerdelegate.di

import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import org.koin.dsl.module

val playerDelegateModule = module {
    factory { PlayerDelegateForwarder(get()) }
}
