/*
 * Saves and observes profile activations. An insert replaces any row with the same profileId, and
 * the flow emits the whole table again after changes.
 */
package net.zenvatra.novaplus.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.database.model.profiles.UserProfileActivation

@Dao
interface ProfileActivationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertActivation(userProfileActivation: UserProfileActivation)

    @Query("SELECT * FROM UserProfileActivation")
    fun observeActivations(): Flow<List<UserProfileActivation>>
}
