/*
 * Writes a PlayerData.Drm into an Android Parcel and rebuilds it: writeDrm puts a version int, the
 * DrmType name, the license URL and the custom field list in that order, and readDrmInternal,
 * reached through createFromParcel, reads them back in that same order.
 */
package net.zenvatra.novaplus.player.cra.model.parcelable

import android.os.Parcel
import android.os.Parcelable
import net.zenvatra.novaplus.domain.CustomField
import net.zenvatra.novaplus.streams.model.DrmType

internal class DrmParceler : Parcelable.Creator<PlayerData.Drm> {

    override fun createFromParcel(parcel: Parcel): PlayerData.Drm? = DrmParceler.readDrmInternal(parcel = parcel)

    override fun newArray(size: Int): Array<PlayerData.Drm?> = arrayOfNulls(size)

    companion object {

        private const val VERSION: Int = 1

        fun writeDrm(drm: PlayerData.Drm, parcel: Parcel) {
            parcel.writeInt(VERSION)
            parcel.writeString(drm.type.name)
            parcel.writeString(drm.licenseUrl)
            parcel.writeList(drm.customFields)
        }

        // Both strings must be present, since a null read hits !! and throws; a name that matches
        // no DrmType entry makes valueOf throw, and each list element is cast to CustomField.
        private fun readDrmInternal(parcel: Parcel): PlayerData.Drm {
            // Format version, read but not checked
            parcel.readInt()
            return PlayerData.Drm(
                type = DrmType.valueOf(parcel.readString()!!),
                licenseUrl = parcel.readString()!!,
                customFields = parcel.readArrayList(CustomField::class.java.classLoader)!!
                    .map { it as CustomField },
            )
        }
    }
}
