/*
 * Koin module whose definitions are all added by PlayerCraModule.defineModule.
 */
package net.zenvatra.novaplus.player.cra.di

import org.koin.dsl.module

val playerModuleCra = module { PlayerCraModule.defineModule(this) }
