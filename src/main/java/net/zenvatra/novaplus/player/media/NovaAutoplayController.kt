/*
 * Drives the player's offer of the next item. It works out when the offer appears and how long its
 * countdown runs, loads the item's thumbnail off the main thread and publishes its details as
 * nextMediaInfo. It also builds the provider that plays that item. onPlayerPrepared does this
 * setup for a new instance and again after restoring from a Parcel. State lives in playerData,
 * which is parcelled after the base class state and is the only basis of equality.
 */
package net.zenvatra.novaplus.player.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.drawable.toBitmap
import com.squareup.picasso.Picasso
import com.evnorix.ottplayer.AbstractNextPlayController
import com.evnorix.ottplayer.model.MediaInfo
import androidx.core.content.ContextCompat
import net.zenvatra.novaplus.domain.ContentType
import org.threeten.bp.Duration
import java.text.SimpleDateFormat
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.AutoPlayContentMapper
import net.zenvatra.novaplus.player.model.parcelable.PlayerData
import net.zenvatra.novaplus.player.model.parcelable.RequestParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.jetbrains.anko.dip
import org.koin.core.qualifier.named
import com.evnorix.ottplayer.utils.extensions.writeParcelable as writeParcelableValue
import resources.R

class NovaAutoplayController : AbstractNextPlayController {
    /**
     * An anonymous KoinComponent lets the class resolve Koin dependencies, including the Context
     * used for thumbnails, without implementing KoinComponent itself.
     */
    private val koinComponent = object : KoinComponent {}
    private val appCoroutineScope: CoroutineScope = koinComponent.get(named("AppCoroutineScope"))
    private val contentMapper: AutoPlayContentMapper = koinComponent.get()
    internal var playerData: PlayerData? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NovaAutoplayController> {
            override fun createFromParcel(parcel: Parcel): NovaAutoplayController {
                return NovaAutoplayController(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<NovaAutoplayController?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This is the fallback countdown length of 12 000 ms, used when playerData sets no offer
         * duration.
         */
        val autoplayDelay = Duration.ofSeconds(12L)

        // Blocking image load; must not run on the main thread
        private fun loadThumbnail(
            autoplayController: NovaAutoplayController,
            imageUrl: String,
            type: ContentType?,
        ): Bitmap? {
            val context = autoplayController.koinComponent.get<Context>()
            // Thumbnail size is in dp: 115x160 for movies and 160x90 otherwise. Both are converted
            // with dip(context) before filling the {WIDTH}/{HEIGHT} placeholders.
            val (widthDp, heightDp) = when (type) {
                ContentType.MOVIE -> Pair(115, 160)
                else -> Pair(160, 90)
            }
            // The URL is a template. At a density of 2.0, a movie asks for 230 by 320 pixels and
            // any other type for 320 by 180.
            return Picasso.get()
                .load(
                    imageUrl
                        .replace("{WIDTH}", context.dip(widthDp).toString())
                        .replace("{HEIGHT}", context.dip(heightDp).toString())
                )
                .get()
        }
    }

    /**
     * The base constructor reads its own state first, so the order here must mirror writeToParcel:
     * base state, then playerData.
     */
    constructor(parcelIn: Parcel) : super(parcelIn) {
        // A restored controller that is disabled must not keep a countdown running from before.
        if (!isEnabled) {
            if (isCountdownRunning) {
                cancel()
            }
        }

        playerData = parcelIn.readParcelable<PlayerData>(PlayerData::class.java.classLoader)!!

        // Timing and the thumbnail bitmap are not parcelled, so they are rebuilt here.
        onPlayerPrepared()
    }

    constructor(playerData: PlayerData?) : super() { this.playerData = playerData }

    override fun getMediaProvider(): NovaMediaProvider {
        // Both non-null assertions throw if no next item is known. The new provider carries only
        // the mapped content and asks for autoplay.
        val autoPlayNext = playerData!!.autoPlayNext!!
        val episode = contentMapper.toContent(autoPlayNext)
        return NovaMediaProvider(
            playerData = PlayerData(
                content = episode
            ),
            requestParameters = RequestParameters(
                autoPlay = true,
            )
        )
    }

    @SuppressLint("SimpleDateFormat")
    override fun onPlayerPrepared() {
        // A missing stream length counts as zero, so a percentage position then gives an advance
        // of 0 ms.
        val contentLengthDuration = Duration.ofSeconds(playerData?.streamLength?.toLong() ?: 0L)

        // The offer position is counted from the start and turned into time left before the end.
        // The default is 95 percent: for a 1200 s stream, 1 200 000 − 1 140 000 = 60 000 ms.
        // ABSOLUTE_TIME with value 1170 on the same stream gives 30 000 ms.
        val autoplayStartPosition =
            (playerData?.autoPlayControl?.nextVideoOfferPosition ?: PlayerData.AutoPlayControl
            .AutoPlayPosition(PlayerData.AutoPlayControl.AutoPlayPosition.PositionKind.PERCENTAGE, 95))
                .let { autoPlayPosition ->
                    when (autoPlayPosition.type) {
                        PlayerData.AutoPlayControl.AutoPlayPosition.PositionKind.PERCENTAGE -> contentLengthDuration.toMillis() -
                                (contentLengthDuration.toMillis() * (autoPlayPosition.value / 100.0)).toLong()

                        PlayerData.AutoPlayControl.AutoPlayPosition.PositionKind.ABSOLUTE_TIME -> contentLengthDuration.toMillis() -
                                autoPlayPosition.value.seconds.toLong(DurationUnit.MILLISECONDS)
                    }
                }
        nextPlayAdvance = autoplayStartPosition

        val autoplayOfferDuration = playerData?.autoPlayControl?.nextVideoOfferDuration?.seconds?.toLong(DurationUnit.MILLISECONDS)
            ?: autoplayDelay.toMillis()

        nextPlayCountdown = autoplayOfferDuration

        appCoroutineScope.launch(Dispatchers.IO) {
            // Any exception while loading the image or the fallback drawable leaves the bitmap
            // null, and the offer is still published without a thumbnail.
            val bitmap = try {
                val image = playerData?.autoPlayNext?.let {
                    it.imageUrl?.let { imageUrl ->
                        val loadedImage = loadThumbnail(this@NovaAutoplayController, imageUrl, it.type)
                        loadedImage
                    }
                }
                // A null image URL or no next item falls back to the generic thumbnail drawable.
                image ?: run {
                    val context = koinComponent.get<Context>()
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.img_autoplay_generic_thumbnail
                    )?.toBitmap()
                }
            } catch (e: Exception) {
                null
            }

            // nextMediaInfo is set on the main thread, and nothing is published when there is no
            // next item.
            playerData?.autoPlayNext?.let { autoPlayNext ->
                withContext(Dispatchers.Main) {
                    with(autoPlayNext) {
                        nextMediaInfo = MediaInfo(
                            id = id,
                            showTitle = showTitle,
                            title = showTitle,
                            displayTitle = episodeTitle,
                            episode = seasonTitle,
                            thumbnail = bitmap,
                            durationMs = length?.seconds?.toLong(DurationUnit.MILLISECONDS),
                            contentRating = ageRestriction,
                            type = when (autoPlayNext.type) {
                                // Content types outside these five map to a null type.
                                ContentType.MOVIE -> MediaInfo.Type.MOVIE
                                ContentType.EPISODE -> MediaInfo.Type.EPISODE
                                ContentType.BONUS -> MediaInfo.Type.BONUS
                                ContentType.TRAILER -> MediaInfo.Type.TRAILER
                                ContentType.LIVE_CHANNEL -> MediaInfo.Type.LIVESTREAM
                                else -> null
                            },
                            description = description,
                            releaseDate = productionYear?.toString()?.let {
                                // The year is parsed as a date, so 2019 becomes 1 January 2019 at
                                // midnight in the default time zone.
                                SimpleDateFormat("yyyy").parse(it)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Equality and hashCode look only at playerData, so two controllers built from equal data
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NovaAutoplayController

        if (playerData != other.playerData) return false

        return true
    }

    override fun hashCode(): Int {
        return playerData?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // This is written after the base state to match the order read in the parcel constructor.
        parcel.writeParcelableValue(playerData)
    }

    override fun describeContents(): Int {
        return 0
    }
}
