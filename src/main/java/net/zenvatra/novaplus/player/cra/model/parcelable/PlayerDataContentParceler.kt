/*
 * Writes a playable content item into a Parcel and reads it back. write emits a version int, id,
 * title, type name, subtitle, format name, url and the tag list, and createFromParcel reads them
 * in that order. The tags go through writeList and readArrayList, and each element is cast back to
 * String when read.
 */
package net.zenvatra.novaplus.player.cra.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import net.zenvatra.novaplus.domain.ContentFormat
import net.zenvatra.novaplus.domain.ContentType

/**
 * Une implémentation de [Parcelable.Creator] pour [PlayerData.Content].
 */
internal class PlayerDataContentParceler : Parcelable.Creator<PlayerData.Content> {

    companion object {
        /** Version d'implémentation */
        private const val VERSION: Int = 1

        /**
         * écriveur de [PlayerData.Content]
         */
        fun write(content: PlayerData.Content, parcel: Parcel) {
            // The version int is written first and is read back before the fields so that the
            // later reads stay aligned.
            parcel.writeInt(VERSION)
            parcel.writeString(content.id)
            parcel.writeString(content.title)
            parcel.writeString(content.type.name)
            parcel.writeString(content.subtitle)
            parcel.writeString(content.format.name)
            parcel.writeString(content.url)
            parcel.writeList(content.tags)
        }
    }

    override fun createFromParcel(parcel: Parcel): PlayerData.Content? {
        @Suppress("UNUSED_VARIABLE")
        val version = parcel.readInt()
        // id, title, type and format must be non-null. For the tags, !! rejects a null list, and
        // an element that is not a String throws ClassCastException.
        return PlayerData.Content(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                type = ContentType.valueOf(parcel.readString()!!),
                subtitle = parcel.readString(),
                format = ContentFormat.valueOf(parcel.readString()!!),
                url = parcel.readString(),
                tags = parcel.readArrayList(String::class.java.classLoader)!!.map { it as String })
    }

    /**
     * The element type is nullable here, so arrayOfNulls is returned without a cast.
     */
    override fun newArray(size: Int): Array<PlayerData.Content?> {
        return arrayOfNulls(size)
    }
}
