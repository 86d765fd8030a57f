/*
 * Room rows for offline downloads and playback heartbeats. A Download row owns a Content row and
 * optional extra data, all keyed by the same contentId, and is tied to profiles through
 * DownloadReference. HeartbeatProduct rows own their HeartbeatData samples. DownloadedContent and
 * Heartbeat are read shapes that Room assembles from a parent row and its related rows.
 */
package net.zenvatra.novaplus.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.Relation
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * Converters stores state by name and the time and duration fields in milliseconds.
 */
@Entity(tableName = "Download")
data class DownloadEntity(
    @JvmField @PrimaryKey val contentId: String,
    @JvmField val state: State,
    @JvmField val expiresAt: Instant?,
    @JvmField val offlinePlaybackDuration: Duration?,
    @JvmField val progress: Int,
    @JvmField val parentId: String?,
    @JvmField val played: Boolean?,
) {
    /**
     * Stored by name, so renaming a constant makes valueOf throw when older rows are read. A null
     * column reads as IN_PROGRESS.
     */
    enum class State { IN_PROGRESS, DOWNLOADED, ERROR }
}

/**
 * The row's id is the Download row's contentId, so deleting the download deletes this row.
 */
@Entity(
    tableName = "Content",
    foreignKeys = [ForeignKey(entity = DownloadEntity::class, parentColumns = ["contentId"], childColumns = ["id"], onDelete = ForeignKey.CASCADE)],
)
data class ContentEntity(
    @JvmField @PrimaryKey val id: String,
    @JvmField @Embedded(prefix = "age_rating_") val ageRating: AgeRating2?,
    @JvmField val type: String,
    @JvmField val title: String,
    @JvmField val image: String?,
    @JvmField val releaseDateLabel: String?,
    @JvmField val descriptors: String?,
    @JvmField val distributionMethod: String,
    @JvmField val genres: String,
    @JvmField val geoRestrictionType: String?,
    @JvmField val geoRestrictionCountries: String?,
    @JvmField val parentShowTitle: String?,
    @JvmField val seasonTitle: String?,
    @JvmField val plainShowTitle: String?,
)

/**
 * Stored as age_rating_label and age_rating_icon.
 */
data class AgeRating2(@JvmField val label: String?, @JvmField val icon: String?)

data class ProductPlacement2(
    @JvmField val startShowDelay: Int,
    @JvmField val midrollShowDelay: Int,
    @JvmField val endShowOffset: Int,
    @JvmField val displayTime: Int,
    @JvmField val minShowInterval: Int,
    @JvmField val location: String?,
)

data class UserTrackTracking2(
    @JvmField val product: String?,
    @JvmField val productId: String?,
    @JvmField val mediaId: String?,
    @JvmField val partner: Int?,
    @JvmField val streamingInAdvance: Boolean?,
    @JvmField val isTvod: Boolean?,
    @JvmField val isTrial: Boolean?,
)

/**
 * Lets callers use the shorter name for the same class.
 */
typealias ProductPlacement = ProductPlacement2

typealias UserTrackTracking = UserTrackTracking2

/**
 * Room fills content and additionalData by matching the download's contentId.
 */
data class DownloadedContent(
    @JvmField @Embedded val download: DownloadEntity,
    @JvmField @Relation(parentColumn = "contentId", entityColumn = "id") val content: ContentEntity,
    @JvmField @Relation(parentColumn = "contentId", entityColumn = "contentId") val additionalData: DownloadAdditionalData?,
)

@Entity(
    tableName = "DownloadReference",
    indices = [Index(value = ["contentId", "profileId"], unique = true)],
)
/**
 * An id of 0 lets SQLite assign one on insert.
 */
data class DownloadReference(
    @JvmField val contentId: String,
    @JvmField val profileId: String?,
    @JvmField val watchedTime: Int = 0,
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int = 0,
)

@Entity(tableName = "HeartbeatProduct")
data class HeartbeatProduct(@JvmField @PrimaryKey val productId: String, @JvmField val tracking: String, @JvmField val attempts: Int)

@Entity(
    tableName = "HeartbeatData",
    foreignKeys = [ForeignKey(entity = HeartbeatProduct::class, parentColumns = ["productId"], childColumns = ["productId"], onDelete = ForeignKey.CASCADE)],
)
/**
 * An id of 0 lets SQLite assign one on insert.
 */
data class HeartbeatData(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long,
    @JvmField val viewed: Int,
    @JvmField val position: Int?,
    @JvmField val productId: String,
)

/**
 * One product with all its samples, matched on productId.
 */
data class Heartbeat(
    @JvmField @Embedded val product: HeartbeatProduct,
    @JvmField @Relation(parentColumn = "productId", entityColumn = "productId") val data: List<HeartbeatData>,
)
