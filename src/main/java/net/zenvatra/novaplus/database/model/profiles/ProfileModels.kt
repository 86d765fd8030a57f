/*
 * Room entities for user profiles and the rows that hang on them. Form fields and the activation
 * row point at a profile's id through foreign keys with CASCADE, so deleting a profile deletes
 * them too. Avatar and settings live as prefixed columns of the profile row, not as tables of
 * their own. ProfileSummary lets a query return a profile with all its field rows attached.
 */
package net.zenvatra.novaplus.database.model.profiles

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.Relation

@Entity(tableName = "UserProfile")
data class UserProfile(
    @PrimaryKey val id: String,
    val isMain: Boolean,
    val name: String,
    val isChild: Boolean,
    val parentalControl: String?,
    val protection: String,
    val gender: String?,
    val birthYear: String?,
    val userId: String,
    val orderIndex: Int,
    @Embedded(prefix = "avatar_") val avatar: Avatar,
    @Embedded(prefix = "settings_") val settings: Settings?,
) {
    data class Avatar(val id: String, val url: String)

    /**
     * Nested embedded prefixes add up: the default avatar's id column is
     * settings_default_avatar_id. A null settings object is written as nulls in every settings_
     * column.
     */
    data class Settings(
        val canBeDeleted: Boolean?,
        @Embedded(prefix = "default_avatar_") val defaultAvatar: Avatar?,
        @Embedded(prefix = "default_kids_avatar_") val defaultKidsAvatar: Avatar?,
    )
}

/**
 * A field of a profile's form (table UserProfileField): which one, its hint, and whether it may be changed.
 */
@Entity(
    tableName = "UserProfileField",
    primaryKeys = ["profileId", "type"],
    foreignKeys = [ForeignKey(entity = UserProfile::class, parentColumns = ["id"], childColumns = ["profileId"], onDelete = ForeignKey.CASCADE)],
)
/**
 * profileId and type together form the key, so a profile holds at most one row per field type.
 */
data class ProfileOrder(val profileId: String, val type: String, val hint: String?, val isReadOnly: Boolean?)

data class ProfileSummary(
    @Embedded val profile: UserProfile,
    @Relation(parentColumn = "id", entityColumn = "profileId") val profileOrders: List<ProfileOrder>,
)

@Entity(
    tableName = "UserProfileActivation",
    foreignKeys = [ForeignKey(entity = UserProfile::class, parentColumns = ["id"], childColumns = ["profileId"], onDelete = ForeignKey.CASCADE, deferred = true)],
)
/**
 * The profile id is also the primary key, so there is at most one activation row per profile. The
 * foreign key is deferred: it is checked when the transaction commits, so within one transaction
 * this row may be written before its profile.
 */
data class UserProfileActivation(@PrimaryKey val profileId: String, val pin: String?)
