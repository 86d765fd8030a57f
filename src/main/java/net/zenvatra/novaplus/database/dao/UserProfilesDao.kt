/*
 * Keeps the UserProfile table in step with a fetched profile list, read back in orderIndex order
 * either once or as a Flow. replaceProfiles is the sync step: inside one transaction it deletes
 * stored profiles missing from the new list, then upserts the list.
 */
package net.zenvatra.novaplus.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.database.model.profiles.ProfileOrder
import net.zenvatra.novaplus.database.model.profiles.ProfileSummary
import net.zenvatra.novaplus.database.model.profiles.UserProfile

@Dao
interface UserProfilesDao {

    @Query("SELECT * FROM UserProfile ORDER BY orderIndex")
    fun getAll(): List<ProfileSummary>

    @Query("SELECT * FROM UserProfile ORDER BY orderIndex")
    fun observeProfiles(): Flow<List<ProfileSummary>>

    @Upsert
    suspend fun insertProfiles(profiles: List<UserProfile>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfileOrders(profiles: List<ProfileOrder>)

    @Query("DELETE FROM UserProfile")
    suspend fun deleteAllProfiles()

    @Query("DELETE FROM UserProfile WHERE id=:id")
    suspend fun deleteProfile(id: String)

    @Transaction
    suspend fun replaceProfiles(profiles: List<UserProfile>) {
        val idsToKeep = profiles.map { it.id }.toSet()
        // Example: with A, B and C stored and B and D incoming, this deletes A and C, then upserts
        // B as an update and D as an insert. An empty list deletes every profile.
        val profileSummariesToRemoved = getAll().filter {
            it.profile.id !in idsToKeep
        }
        profileSummariesToRemoved.forEach {
            deleteProfile(it.profile.id)
        }

        insertProfiles(profiles)
    }
}
