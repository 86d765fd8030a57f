/*
 * Koin bindings for the Theo downloads: a new TheoDownloadedContentConverter per injection, and
 * one shared TheoDownloadsRepository that serves every DownloadsRepository lookup, with its eight
 * arguments resolved by type from the graph.
 */
package net.zenvatra.novaplus.downloads.theo.di

import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.downloads.theo.converter.TheoDownloadedContentConverter
import net.zenvatra.novaplus.downloads.theo.repository.TheoDownloadsRepository
import org.koin.dsl.module

val downloadsModuleTheo = module {
    factory { TheoDownloadedContentConverter() }
    single<DownloadsRepository> { TheoDownloadsRepository(get(), get(), get(), get(), get(), get(), get(), get()) }
}
