/*
 * Writes a PlayerData into an Android Parcel and reads it back, with writePlayerData and
 * readPlayerDataInternal keeping one fixed sequence: version, flags and scalars, custom fields,
 * nested parcelables, subtitles, casting flag and two timeshift longs. Parcel stores no field
 * names, so adding, removing or reordering a field on one side must be mirrored on the other, or
 * every later read lands on the wrong bytes. createFromParcel only delegates to the reader.
 */
package net.zenvatra.novaplus.player.cra.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import io.github.ackeecz.extensions.android.c
import net.zenvatra.novaplus.domain.CustomField
import net.zenvatra.novaplus.domain.Timeshift
import net.zenvatra.novaplus.streams.model.StreamFormat
import org.threeten.bp.g
import org.threeten.bp.t
import org.threeten.bp.v

/**
 * Parceler for [PlayerData].
 */
internal class PlayerDataParceler : Parcelable.Creator<PlayerData> {

    override fun createFromParcel(parcel: Parcel): PlayerData? = readPlayerDataInternal(parcel = parcel)

    override fun newArray(size: Int): Array<PlayerData?> = arrayOfNulls(size)

    companion object {
        private const val VERSION: Int = 1

        fun writePlayerData(playerData: PlayerData, parcel: Parcel, flags: Int) {
            parcel.writeInt(VERSION)
            // Booleans go out as ints, 1 for true and 0 for false, and the reader passes each int
            // read back to c().
            parcel.writeInt(if (playerData.isLive) 1 else 0)
            // writeValue adds a type tag, so a null Int round-trips as null and the reader casts
            // the result to Int?.
            parcel.writeValue(playerData.playbackPosition)
            parcel.writeString(playerData.contentId)
            parcel.writeString(playerData.streamFormat?.name)
            parcel.writeValue(playerData.episodeNumber)
            parcel.writeList(playerData.customFields)
            parcel.writeString(playerData.url)
            parcel.writeString(playerData.token)
            parcel.writeInt(if (playerData.isTrailer) 1 else 0)

            // flags is passed unchanged to every nested writeParcelable call, which records each
            // object's class so readParcelable can rebuild it with the given class loader; a null
            // value is written as null.
            parcel.writeParcelable(playerData.content, flags)
            parcel.writeParcelable(playerData.drm, flags)
            parcel.writeParcelable(playerData.autoPlayContent, flags)
            parcel.writeParcelable(playerData.autoPlayControl, flags)
            parcel.writeParcelable(playerData.productPlacement, flags)
            parcel.writeList(playerData.subtitles)
            parcel.writeParcelable(playerData.subtitlesControl, flags)
            parcel.writeInt(if (playerData.isCasting) 1 else 0)

            // 0 stands for a missing timeshift
            val timeshift = playerData.timeshift
            // Both longs are written even when timeshift is null, so the reader can always consume
            // exactly two.
            val startEpoch = timeshift?.start?.K() ?: 0L
            parcel.writeLong(startEpoch)
            val endEpoch = timeshift?.end?.K() ?: 0L
            parcel.writeLong(endEpoch)
        }

        private fun readPlayerDataInternal(parcel: Parcel): PlayerData {
            // Format version, read but not checked
            parcel.readInt()

            val isLive = parcel.readInt().c()
            val playbackPosition = parcel.readValue(Int::class.java.classLoader) as Int?
            val contentId = parcel.readString()
            // A null stream format was written as a null string, which let skips, so it comes back
            // as null; a non-null name must match a StreamFormat entry or valueOf throws.
            val streamFormat = parcel.readString()?.let { StreamFormat.valueOf(it) }
            val episodeNumber = parcel.readValue(Int::class.java.classLoader) as Int?
            val customFields = parcel.readArrayList(CustomField::class.java.classLoader)!!
                .map { it as CustomField }
            val url = parcel.readString()
            val token = parcel.readString()
            val isTrailer = parcel.readInt().c()

            // content is required: if null was written here, !! throws, while drm and the other
            // nested values may come back null.
            val content = parcel.readParcelable<PlayerData.Content>(PlayerData.Content::class.java.classLoader)!!
            val drm = parcel.readParcelable<PlayerData.Drm>(PlayerData.Drm::class.java.classLoader)
            val autoPlayContent = parcel.readParcelable<PlayerData.AutoPlayContent>(
                PlayerData.AutoPlayContent::class.java.classLoader,
            )
            val autoPlayControl = parcel.readParcelable<PlayerData.AutoPlayControl>(
                PlayerData.AutoPlayControl::class.java.classLoader,
            )
            val productPlacement = parcel.readParcelable<PlayerData.ProductPlacement>(
                PlayerData.ProductPlacement::class.java.classLoader,
            )
            // Subtitles go through writeList and readArrayList rather than writeParcelable, so the
            // list itself must be non-null on read, and each element is cast to
            // PlayerData.Subtitles.
            val subtitles = parcel.readArrayList(PlayerData.Subtitles::class.java.classLoader)!!
                .map { it as PlayerData.Subtitles }
            val subtitlesControl = parcel.readParcelable<PlayerData.SubtitlesControl>(
                PlayerData.SubtitlesControl::class.java.classLoader,
            )
            val isCasting = parcel.readInt().c()

            val startDate = parcel.readLong()
            val endDate = parcel.readLong()
            // Only startDate decides: a nonzero start builds a Timeshift from both values in zone
            // t.l, start through g.O and end through g.v(endDate, 0), while a zero start gives
            // null whatever endDate holds; for example start 0 with end 5000 still yields null.
            val timeshift = if (startDate != 0L) {
                val zone = t.l
                Timeshift(
                    start = v.U0(g.O(startDate), zone),
                    end = v.U0(g.v(endDate, 0), zone),
                )
            } else {
                null
            }

            return PlayerData(
                isLive = isLive,
                playbackPosition = playbackPosition,
                contentId = contentId,
                streamFormat = streamFormat,
                episodeNumber = episodeNumber,
                customFields = customFields,
                url = url,
                token = token,
                isTrailer = isTrailer,
                timeshift = timeshift,
                content = content,
                drm = drm,
                autoPlayContent = autoPlayContent,
                autoPlayControl = autoPlayControl,
                productPlacement = productPlacement,
                subtitles = subtitles,
                subtitlesControl = subtitlesControl,
                isCasting = isCasting,
            )
        }
    }
}
