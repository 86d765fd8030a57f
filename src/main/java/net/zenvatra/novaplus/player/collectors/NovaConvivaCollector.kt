/*
 * Adds metadata for the base collector: addMetadata fills the given map with fixed labels, genres,
 * distribution method, media id, protocol and user level. Content details come only from
 * NovaMediaProvider or NovaLiveMediaProvider sessions; other providers get fallback values. The
 * Parcel constructor and CREATOR let the collector be parcelled.
 */
package net.zenvatra.novaplus.player.collectors

import android.os.Parcel
import android.os.Parcelable
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.conviva.ConvivaCollector
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.player.media.NovaLiveMediaProvider
import net.zenvatra.novaplus.player.media.NovaMediaProvider
import net.zenvatra.novaplus.player.model.parcelable.PlayerData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import userlevel.UserLevelProvider

class NovaConvivaCollector : ConvivaCollector, KoinComponent {

    constructor(customerKey: String, gatewayUrl: String, viewerId: String)
            : super(customerKey, viewerId, gatewayUrl)

    constructor(parcel: Parcel) : super(parcel)

    // Resolved lazily from the dependency container on first use.
    val dependencyLookup: UserLevelProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserLevelProvider>()
    }

    override fun addMetadata(mediaProvider: MediaProvider, props: HashMap<String, Any?>) {
        val id = mediaProvider.mediaInfo
        val contentData: PlayerData.Content? = when (mediaProvider) {
            is NovaMediaProvider -> mediaProvider.streamSession.playerData.content
            is NovaLiveMediaProvider -> mediaProvider.streamSession.playerData.content
            else -> null
        }
        props["Conviva.playerName"] = "Android Exoplayer"
        props["c3.cm.brand"] = "Voyo"
        props["c3.cm.name"] = "Contento"
        props["c3.cm.affiliate"] = "NA"
        // Genres are joined with the default ", " separator, so two genres become "A, B"; null
        // content, a null list or an empty list (joined to a blank string) all fall back to "NA".
        props["c3.cm.genreList"] = contentData?.genres?.joinToString()
            ?.let { genres ->
                if (genres.isNotBlank()) genres else null
            }
            ?: "NA"

        // Same fallback rule: the lowercased string form is kept unless missing or blank, which
        // becomes "NA".
        props["distributionType"] = contentData?.distributionMethod?.toString()?.lowercase()
            ?.let {
                if (it.isNotBlank()) it else null
            }
            ?: "NA"

        props["mediaId"] = id.id
        // Providers other than NovaMediaProvider store a null protocol rather than "NA".
        props["protocol"] = (mediaProvider as? NovaMediaProvider)?.streamSession?.playerData?.videoType?.toString()?.lowercase()

        // runBlocking holds the calling thread until fetchUserLevel returns; a null result is
        // recorded as "Free".
        val userLevel: String? = runBlocking {
            fetchUserLevel(this@NovaConvivaCollector)
        }

        props["userLevel"] = userLevel ?: "Free"
    }

    /**
     * Equality requires the other object to be this subclass and equal by the base rules; hashCode
     * scales the base hash, so equal objects still share a hash.
     */
    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is NovaConvivaCollector && super.equals(other))
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaConvivaCollector> = object : Parcelable.Creator<NovaConvivaCollector> {
            override fun createFromParcel(source: Parcel): NovaConvivaCollector = NovaConvivaCollector(source)
            override fun newArray(size: Int): Array<NovaConvivaCollector?> = arrayOfNulls(size)
        }
    }
}
