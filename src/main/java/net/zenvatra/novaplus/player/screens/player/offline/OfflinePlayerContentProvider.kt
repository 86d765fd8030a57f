/*
 * Builds an OfflinePlayerContent for one Download through the SuspendProvider interface. provide
 * first reads the active profile id, then passes it with the content id to fetch the saved watched
 * time, and copies placement, tracking and duration from the download's optional additionalData.
 * The nested factory holds both repositories, so callers pass only a Download.
 */
package net.zenvatra.novaplus.player.screens.player.offline

import libraries.player.domain.OfflinePlayerContent
import libraries.player.services.provider.SuspendProvider
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.profiles.data.ProfilesRepository

class OfflinePlayerContentProvider(
    private val download: Download,
    private val downloadRepository: DownloadsRepository,
    private val profilesRepository: ProfilesRepository,
) : SuspendProvider<OfflinePlayerContent> {

    override suspend fun provide(): OfflinePlayerContent {
        val profileId = profilesRepository.getActiveProfileId()
        // Watched time is looked up per profile, so one download can resume at different points
        // for different profiles.
        val lastWatching = downloadRepository.getWatchedTime(download.content.id, profileId)

        // If additionalData is null, placement, tracking and playedDuration all become null.
        return OfflinePlayerContent(
            content = download.content,
            placement = download.additionalData?.placement,
            tracking = download.additionalData?.tracking,
            lastWatchingData = lastWatching,
            playedDuration = download.additionalData?.duration
        )
    }

    class OfflinePlayerContentProviderFactory(
        private val profilesRepository: ProfilesRepository,
        private val downloadsRepository: DownloadsRepository,
    ) {
        fun createProvider(download: Download): OfflinePlayerContentProvider {
            return OfflinePlayerContentProvider(
                download = download,
                downloadRepository = downloadsRepository,
                profilesRepository = profilesRepository,
            )
        }
    }
}
