/*
 * Gathers everything an online playback needs from a single PlayerStream. It runs several loaders
 * against the stream, copies product placement, ads playlist and images straight from it, and
 * derives a downloadable flag. All of these are then packed into OnlinePlayerContent.
 */
package libraries.player.services.provider

import libraries.player.domain.OnlinePlayerContent
import libraries.player.services.provider.autoplay.AutoplayLoader
import libraries.player.services.provider.sources.media.MediaSourceFromStream
import libraries.player.services.provider.sources.tracks.SideLoadedSubtitlesTracksProvider
import libraries.player.services.provider.sources.tracks.TrackListPrefetcher
import libraries.player.services.provider.tracking.UserTrackProvider
import net.zenvatra.novaplus.streams.model.PlayerStream

/**
 * Every provide call constructs fresh loaders, so calling it again repeats all of the loading
 * work.
 */
class OnlinePlayerContentProvider(private val stream: PlayerStream) : SuspendProvider<OnlinePlayerContent> {

    /**
     * The loaders run one after another in this order. An exception from any of them leaves
     * provide without building content.
     */
    override suspend fun provide(): OnlinePlayerContent {
        val playerContentId = stream.content.id
        val mediaSource = MediaSourceFromStream(stream).load()
        val sideLoadedSubtitleTracks = SideLoadedSubtitlesTracksProvider(stream).load()
        val prefetchedTracks = TrackListPrefetcher(stream).load()
        val userTrackingData = UserTrackProvider(stream).load()
        val autoplayData = AutoplayLoader(stream).load()
        val productPlacement = stream.productPlacement
        val adsPlaylist = stream.adsPlaylist
        val images = stream.images
        // A null downloadInfo or a null downloadable both give false, so only an explicit true
        // counts.
        val downloadable = stream.downloadInfo?.downloadable == true

        // The arguments are positional, so their order must match the parameter order of
        // OnlinePlayerContent's constructor.
        return OnlinePlayerContent(
            playerContentId,
            mediaSource,
            sideLoadedSubtitleTracks,
            prefetchedTracks,
            userTrackingData,
            autoplayData,
            productPlacement,
            adsPlaylist,
            images,
            downloadable
        )
    }
}
