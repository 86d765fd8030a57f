/*
 * Room entity holding extra data for one downloaded item, keyed by contentId and linked to the
 * contentId of DownloadEntity.
 */
package net.zenvatra.novaplus.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import org.threeten.bp.Duration

@Entity(
    tableName = "DownloadAdditionalData",
    foreignKeys = [
        ForeignKey(
            entity = DownloadEntity::class,
            parentColumns = ["contentId"],
            childColumns = ["contentId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
data class DownloadAdditionalData(

    @PrimaryKey
    @JvmField val contentId: String,

    @Embedded(prefix = "productPlacement_")
    @JvmField val productPlacement: ProductPlacement?,

    @Embedded(prefix = "userTrackTracking_")
    @JvmField val userTrackTracking: UserTrackTracking?,

    @JvmField val isLive: Boolean,

    @JvmField val streamLength: Duration?,
)
