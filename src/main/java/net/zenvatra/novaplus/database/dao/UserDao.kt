/*
 * Stores the user as one User row plus its profile links, and every read uses LIMIT 1.
 * upsertUserComplete swaps in a new user by clearing users, inserting the user, then inserting
 * each link, all in one transaction.
 */
package net.zenvatra.novaplus.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.database.model.DbProfileLink
import net.zenvatra.novaplus.database.model.UserComplete
import net.zenvatra.novaplus.database.model.UserEntity

@Dao
abstract class UserDao {

    @Insert
    abstract suspend fun insertUser(dbUser: UserEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertProfileLink(dbProfileLink: DbProfileLink)

    /**
     * A blocking read, not a suspend call; returns null when the table is empty.
     */
    @Query("SELECT id FROM User LIMIT 1")
    @androidx.annotation.WorkerThread
    abstract fun getUserId(): String?

    @Query("DELETE FROM User")
    abstract suspend fun deleteUsers()

    @Transaction
    @Query("SELECT * FROM User LIMIT 1")
    abstract fun observeUserComplete(): Flow<UserComplete?>

    @Query("SELECT * FROM User LIMIT 1")
    abstract suspend fun getUser(): UserEntity?

    @Transaction
    @Query("SELECT * FROM User LIMIT 1")
    abstract suspend fun getUserComplete(): UserComplete?

    @Transaction
    open suspend fun upsertUserComplete(dbUserComplete: UserComplete) {
        // Clearing first stops the later plain insertUser, which uses Room's default
        // abort-on-conflict strategy, from failing on an existing row.
        deleteUsers()
        insertUser(dbUserComplete.user)
        dbUserComplete.profileLinks.forEach {
            insertProfileLink(it)
        }
    }
}
