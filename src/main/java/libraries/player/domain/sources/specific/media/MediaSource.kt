/*
 * Describes a playable stream: its URL, content, optional DRM and format, and whether it is live.
 * Lengths are kept as nullable millisecond Longs in the parcelable constructor and exposed as
 * Durations rebuilt from them.
 */
package libraries.player.domain.sources.specific.media

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import libraries.player.domain.sources.Source
import libraries.player.domain.sources.specific.media.drm.Drm
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.streams.model.StreamFormat

@Parcelize
data class MediaSource private constructor(
    val sourceUrl: String,
    val content: Content,
    val drm: Drm? = null,
    val videoType: StreamFormat? = null,
    val isLive: Boolean,
    private val streamLengthMillis: Long?,
    private val watchedTimeMillis: Long?,
) : Source, Parcelable {

    /**
     * Not written to the parcel; it is recomputed from streamLengthMillis whenever an instance is
     * created or unparceled, and null stays null.
     */
    @IgnoredOnParcel
    val streamLength: Duration? = streamLengthMillis?.milliseconds

    @IgnoredOnParcel
    val watchedTime: Duration? = watchedTimeMillis?.milliseconds

    /**
     * Public entry point taking Durations; inWholeMilliseconds truncates, so 1.5 ms is stored as 1
     * ms.
     */
    constructor(
        sourceUrl: String,
        content: Content,
        drm: Drm? = null,
        videoType: StreamFormat? = null,
        isLive: Boolean,
        streamLength: Duration?,
        watchedTime: Duration?,
    ) : this(
        sourceUrl = sourceUrl,
        content = content,
        drm = drm,
        videoType = videoType,
        isLive = isLive,
        streamLengthMillis = streamLength?.inWholeMilliseconds,
        watchedTimeMillis = watchedTime?.inWholeMilliseconds,
    )

}
