/*
 * Koin bindings for the player: one app-wide main-thread scope named AppCoroutineScope, new
 * checker and level-provider instances on each lookup, and one shared review manager.
 */
package net.zenvatra.novaplus.player.di

import jr.LiveAccessChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.zenvatra.novaplus.user.AppReviewManager
import org.koin.core.qualifier.named
import org.koin.dsl.module
import userlevel.UserLevelProvider

val playerModule = module {
    // SupervisorJob keeps one failed child from cancelling the scope's other work.
    single<CoroutineScope>(named("AppCoroutineScope")) { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    factory { LiveAccessChecker(get()) }
    factory { UserLevelProvider(get()) }
    single { AppReviewManager() }
}

/**
 * Defines no bindings.
 */
val playerModuleNg = module { }
