/*
 * Writes an auto-play content item into a Parcel and rebuilds it by reading the same fields back
 * in the same order. write puts a version int first, then id, title, the type's enum name,
 * subtitle, the format's enum name, three URLs, description and three optional integers.
 * createFromParcel reads that exact sequence, so adding, removing or reordering a field means
 * changing both methods together.
 */
package net.zenvatra.novaplus.player.cra.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import net.zenvatra.novaplus.domain.ContentFormat
import net.zenvatra.novaplus.domain.ContentType

/**
 * Une implémentation de [Parcelable.Creator] pour [PlayerData.AutoPlayContent].
 */
internal class PlayerDataAutoPlayContentParceler : Parcelable.Creator<PlayerData.AutoPlayContent> {

    companion object {
        /** Version d'implémentation */
        private const val VERSION: Int = 1

        /**
         * écriveur de [PlayerData.AutoPlayContent]
         */
        fun write(autoPlayContent: PlayerData.AutoPlayContent, parcel: Parcel) {
            // The version int comes first, and createFromParcel reads it before any field so that
            // every later read lines up with the matching write.
            parcel.writeInt(VERSION)
            parcel.writeString(autoPlayContent.id)
            parcel.writeString(autoPlayContent.title)
            // Enums travel as their name strings; on read, valueOf throws IllegalArgumentException
            // when a name has no matching constant.
            parcel.writeString(autoPlayContent.type.name)
            parcel.writeString(autoPlayContent.subtitle)
            parcel.writeString(autoPlayContent.format.name)
            parcel.writeString(autoPlayContent.url)
            parcel.writeString(autoPlayContent.imageUrl)
            parcel.writeString(autoPlayContent.logoUrl)
            parcel.writeString(autoPlayContent.description)
            // writeValue keeps null apart from a number, so a null duration reads back as null and
            // 90 reads back as 90.
            parcel.writeValue(autoPlayContent.duration)
            parcel.writeValue(autoPlayContent.position)
            parcel.writeValue(autoPlayContent.episode)
        }
    }

    override fun createFromParcel(parcel: Parcel): PlayerData.AutoPlayContent {
        @Suppress("UNUSED_VARIABLE")
        val version = parcel.readInt()
        // id, title, type and format are forced non-null with !!, so a null in any of those slots
        // throws NullPointerException; subtitle, URLs and description may come back null.
        return PlayerData.AutoPlayContent(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                type = ContentType.valueOf(parcel.readString()!!),
                subtitle = parcel.readString(),
                format = ContentFormat.valueOf(parcel.readString()!!),
                url = parcel.readString(),
                imageUrl = parcel.readString(),
                logoUrl = parcel.readString(),
                description = parcel.readString(),
                duration = parcel.readValue(Int::class.java.classLoader) as Int?,
                position = parcel.readValue(Int::class.java.classLoader) as Int?,
                episode = parcel.readValue(Int::class.java.classLoader) as Int?)
    }

    /**
     * Returns an array of the requested size whose slots all start as null.
     */
    override fun newArray(size: Int): Array<PlayerData.AutoPlayContent> {
        return arrayOfNulls<PlayerData.AutoPlayContent>(size) as Array<PlayerData.AutoPlayContent>
    }
}
