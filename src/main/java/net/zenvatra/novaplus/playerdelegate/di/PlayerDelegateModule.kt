/*
 * Koin definitions that build the player delegates. Each is a factory, so every injection gets a
 * new instance.
 */
package net.zenvatra.novaplus.playerdelegate.di

import net.zenvatra.novaplus.player.cra.delegate.OpenPlayerDelegateImpl
import net.zenvatra.novaplus.playerdelegate.OpenPlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateController
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import org.koin.core.qualifier.named
import org.koin.dsl.module

val playerDelegateModule = module {
    // The forwarder's one dependency and the three constructor arguments below are resolved from
    // the container by type.
    factory { PlayerDelegateForwarder(get()) }
    factory<OpenPlayerDelegate> { OpenPlayerDelegateImpl(get(), get(), get()) }
    // PlayerDelegate is served by the PlayerDelegateController that is registered under this
    // qualifier, which must be defined in some module.
    factory<PlayerDelegate> { get<PlayerDelegateController>(named("cra_open_player_controller_factory")) }
}
