package net.zenvatra.novaplus.downloads.cra.di

import net.zenvatra.novaplus.downloads.cra.downloaders.RegistryVideoDownloader
import net.zenvatra.novaplus.downloads.theo.downloaders.VideoDownloader
import net.zenvatra.novaplus.player.utils.VideoDownloadService
import offline.DownloadController
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The downloads' video files, kept by the player library; the repository that keeps their rows is
 * downloadsModuleTheo's.
 */
val downloadsModuleCra = module {
    single { DownloadController(androidContext(), VideoDownloadService::class) }
    single<VideoDownloader> { RegistryVideoDownloader(get(), get()) }
}
