/*
 * Room rows for the signed-in user and the links shown on their profile. ProfileLink rows are
 * deleted together with their user's row. UserComplete gathers a user with all of their links.
 */
package net.zenvatra.novaplus.database.model

import android.content.Context
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.room.Relation

/**
 * Nested prefixes combine: the subscription type is stored in the column
 * data_subscription_level_type.
 */
@Entity(tableName = "User")
data class UserEntity(
    @PrimaryKey val id: String,
    val username: String,
    val currentCountry: String?,
    @Embedded(prefix = "data_") val data: UserData?,
) {
    companion object {
        /**
         * The row that stands for no signed-in user.
         */
        fun empty() = UserEntity(id = "", username = "", currentCountry = null, data = null)
    }
}

data class UserData(
    val shownUsername: String?,
    @Embedded(prefix = "subscription_level_") val subscription: SubscriptionLevel?,
    val subscriptionPartnerId: String?,
) {
    data class SubscriptionLevel(val type: String?, val title: String?)
}

@Entity(
    tableName = "ProfileLink",
    primaryKeys = ["userId", "title"],
    foreignKeys = [ForeignKey(entity = UserEntity::class, parentColumns = ["id"], childColumns = ["userId"], onDelete = ForeignKey.CASCADE)],
)
/**
 * Keyed by user and title, so one user cannot hold two links with the same title.
 */
data class DbProfileLink(val title: String, val text: String?, val iconType: String?, val userId: String)

data class UserComplete(
    @Embedded val user: UserEntity,
    @Relation(parentColumn = "id", entityColumn = "userId") val profileLinks: List<DbProfileLink>,
) {
    /**
     * The context is not used.
     */
    companion object {
        /**
         * The user of a device that nobody has signed in on.
         */
        fun create(context: Context) = UserComplete(UserEntity.empty(), emptyList())
    }
}
