/*
 * Builder objects for the player's bindings. Each invoke ignores both its module and its
 * parameters. The objects that implement KoinComponent take their dependencies from the global
 * Koin context by type, while the coroutine scope and the analytics list are resolved by name. The
 * download registry is obtained through DownloadRegistry.obtain in two of these builders.
 */
package net.zenvatra.novaplus.player.cra.di

import com.evnorix.ottplayer.AnalyticsCollector
import com.evnorix.ottplayer.offline.DownloadRegistry
import mapper.AutoPlayContentMapper
import net.zenvatra.novaplus.player.collectors.NovaConvivaCollector
import net.zenvatra.novaplus.player.cra.model.converter.PlayerDataConverter
import net.zenvatra.novaplus.player.cra.model.repository.TrackPlaybackRepositoryImpl
import net.zenvatra.novaplus.player.cra.navigation.FullscreenPlayerLauncher
import net.zenvatra.novaplus.player.cra.offline.CraVideoDownloaderImpl
import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

/*
 * The definitions of PlayerCraModule: each builds its binding from the app's Koin.
 */

internal object StreamsRepositoryDefinition : KoinComponent {
    /**
     * Resolves three dependencies by type, then the scope bound as AppCoroutineScope in the player
     * module. That binding must already be loaded when this resolves.
     */
    operator fun invoke(module: Module, params: ParametersHolder) =
        TrackPlaybackRepositoryImpl(get(), get(), get(), get(named("AppCoroutineScope")))
}

internal object PlaybackConverterDefinition {
    operator fun invoke(module: Module, params: ParametersHolder) = PlayerDataConverter()
}

internal object DownloaderDefinition : KoinComponent {
    operator fun invoke(module: Module, params: ParametersHolder) =
        CraVideoDownloaderImpl(DownloadRegistry.obtain(), get(), get(), get())
}

/**
 * The video analytics collector runs when its customer key is set: the system property
 * "novaplus.conviva.key", with the gateway in "novaplus.conviva.gateway".
 */
internal object AnalyticsCollectorsDefinition : KoinComponent {
    /**
     * Without the key property the list is empty and no analytics collector runs. A missing
     * gateway, or a missing latest user id, becomes an empty string.
     */
    operator fun invoke(module: Module, params: ParametersHolder): List<AnalyticsCollector> =
        listOfNotNull(System.getProperty("novaplus.conviva.key")?.let { key ->
            NovaConvivaCollector(key, System.getProperty("novaplus.conviva.gateway").orEmpty(), get<UserRepository>().latestUserId.orEmpty())
        })
}

internal object PlayerMediaDefinition {
    operator fun invoke(module: Module, params: ParametersHolder) = AutoPlayContentMapper()
}

internal object OfflineDefinition {
    operator fun invoke(module: Module, params: ParametersHolder) = DownloadRegistry.obtain()
}

internal object NavigationDefinition : KoinComponent {
    /**
     * The list is fetched as List<*> under the AnalyticsCollectors name and then cast without a
     * check. The cast holds only while that name is bound to a list of AnalyticsCollector.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(module: Module, params: ParametersHolder) =
        FullscreenPlayerLauncher(get<List<*>>(named("AnalyticsCollectors")) as List<AnalyticsCollector>, get())
}
