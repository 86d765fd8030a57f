/*
 * Builds a MediaInfo from autoplay content and an already loaded artwork bitmap, then stores it on
 * the controller and replaces any earlier value.
 */
package net.zenvatra.novaplus.player.cra.media

import android.graphics.Bitmap
import com.evnorix.ottplayer.model.MediaInfo
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import net.zenvatra.novaplus.player.cra.model.parcelable.PlayerData

class MediaInfoBuilder(
    private val controller: NovaAutoplayController,
    private val content: PlayerData.AutoPlayContent,
    private val bitmap: Bitmap
) {
    fun build() {
        controller.mediaInfo = MediaInfo(
            title = content.title,
            subTitle = content.description,
            description = content.description,
            url = content.url,
            duration = content.duration?.seconds?.inWholeMilliseconds,
            productCategory = controller.mapCategory(content.category),
            artworkUrl = content.imageUrl,
            artwork = bitmap,
            genres = content.rating,
            year = content.year?.toInt()?.let<Int, Date> { SimpleDateFormat("yyyy").parse(it.toString()) },
            channelId = content.channelId
        )
    }
}
