/*
 * Declares the user account operations for its implementations: app start-up with a reason and
 * optional downloaded content ids, the kept user id and token, the user as a one-off fetch or a
 * Flow, notices, account deletion and a resent confirmation.
 */
package net.zenvatra.novaplus.user.model.repository

import androidx.annotation.WorkerThread
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.domain.AccountRemovalButton
import net.zenvatra.novaplus.domain.Notice
import net.zenvatra.novaplus.networking.model.response.AppInitResponse
import net.zenvatra.novaplus.user.model.AppInitReason
import net.zenvatra.novaplus.user.model.User

interface UserRepository {

    suspend fun appInit(reason: AppInitReason, downloadedContentIds: List<String>? = null): AppInitResponse

    fun dismissNotice()

    suspend fun saveUserId(id: String)

    suspend fun deleteUserId(id: String)

    suspend fun fetchUserToken(): String?

    suspend fun deleteUser()

    fun observeUser(): Flow<User>

    /**
     * Marked to be called off the main thread only, unlike fetchUserId, which suspends.
     */
    @WorkerThread
    fun getUserId(): String

    suspend fun fetchUserId(): String?

    suspend fun startAccountDeletion(): AccountRemovalButton

    suspend fun isUserSigned(): Boolean

    suspend fun fetchUser(): User

    val noticesStream: Flow<List<Notice>>

    suspend fun resendConfirmation()

    val latestUserId: String?
}
