/*
 * Keeps the signed-in user's state in step across the backend API, the local user table and a
 * separate data source that holds the user id and token. appInit is the main entry point. It calls
 * the API, stores the returned user, subscribes to notification topics for favorite content,
 * publishes notices to an in-memory stream and saves the tracking config. Readers get the user
 * from the database, converted to the domain model. Notices exist only in memory and are consumed
 * one at a time from the front.
 */
package net.zenvatra.novaplus.user.model.repository

import androidx.annotation.WorkerThread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.zenvatra.novaplus.database.dao.UserDao
import net.zenvatra.novaplus.database.model.UserComplete
import net.zenvatra.novaplus.database.model.UserEntity
import net.zenvatra.novaplus.domain.AccountRemovalButton
import net.zenvatra.novaplus.domain.Notice
import net.zenvatra.novaplus.domain.converter.AccountRemovalButtonConverter
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.networking.model.request.ResendConfirmationRequest
import net.zenvatra.novaplus.networking.model.response.AppInitResponse
import net.zenvatra.novaplus.networking.model.response.UserInfoResponse
import net.zenvatra.novaplus.notifications.data.NotificationTopicsManager
import net.zenvatra.novaplus.user.model.AppInitReason
import net.zenvatra.novaplus.user.model.DetailAnnouncementDisplayCache
import net.zenvatra.novaplus.user.model.User
import net.zenvatra.novaplus.user.model.converter.UserConverter

internal class UserRepositoryImpl(
    private val apiDescription: NovaApi,
    private val userDao: UserDao,
    private val userConverter: UserConverter,
    private val favoritesRepository: FavoritesRepository,
    private val notificationTopicsManager: NotificationTopicsManager,
    private val trackingConfigRepository: TrackingConfigRepository,
    private val deeplinksDataSource: DeeplinksDataSource,
    private val accountRemovalConverter: AccountRemovalButtonConverter,
    private val detailAnnouncementDisplayCache: DetailAnnouncementDisplayCache,
) : UserRepository {
    /**
     * Set from the last saved user info response and not persisted. It is null before the first
     * save, or when the response has no user.
     */
    override var latestUserId: String? = null

    /**
     * Backing state for noticesStream. Each appInit replaces the whole list, and dismissNotice
     * shrinks it.
     */
    private val _noticesStream = MutableStateFlow<List<Notice>>(emptyList())
    override val noticesStream: Flow<List<Notice>> = _noticesStream

    /**
     * Null rows are skipped and repeated equal rows are dropped before conversion, so collectors
     * only see actual changes to the stored user.
     */
    override fun observeUser(): Flow<User> {
        return userDao.observeUserComplete()
            .filterNotNull()
            .distinctUntilChanged()
            .map { userConverter.toUser(it) }
    }

    override suspend fun appInit(
        reason: AppInitReason,
        downloadedContentIds: List<String>?,
    ): AppInitResponse {
        val appInitResponse = apiDescription.appInit(
            reason = reason.toApiValue(),
            downloadedContentIds = downloadedContentIds?.joinToString(","),
        )

        // The user is stored before the favorites step, so a failed subscription still leaves the
        // new user saved.
        saveUserInfo(appInitResponse)

        // Any exception from fetching favorites or subscribing is swallowed, so appInit goes on to
        // publish notices and save the tracking config.
        try {
            subscribeToFavorites()
        } catch (e: Exception) {
            // Subscription failures are ignored
        }

        _noticesStream.value = appInitResponse.notices.map { userConverter.toNotice(it) }
        trackingConfigRepository.saveTrackingConfig(apiTrackingConfig = appInitResponse.trackingConfig)

        // The announcement display cache survives only a logout init; every other reason clears
        // it.
        if (reason != AppInitReason.LOGOUT) {
            detailAnnouncementDisplayCache.clear()
        }

        return appInitResponse
    }

    override fun dismissNotice() {
        // Drops the head notice. On an empty list drop(1) returns an empty list, so extra calls
        // change nothing.
        _noticesStream.update { it.drop(1) }
    }

    override suspend fun saveUserId(id: String) =
        deeplinksDataSource.saveUserId(id)

    override suspend fun deleteUserId(id: String) =
        deeplinksDataSource.deleteUserId(id)

    override suspend fun fetchUserToken(): String? =
        deeplinksDataSource.observeUserToken().first()

    override suspend fun deleteUser() {
        // The id and token source is cleared before the user rows are deleted.
        deeplinksDataSource.clear()
        userDao.deleteUsers()
    }

    @WorkerThread
    override fun getUserId(): String {
        // Returns an empty string rather than null when no user id is stored.
        return userDao.getUserId() ?: ""
    }

    override suspend fun fetchUserId(): String? =
        deeplinksDataSource.observeUserId().first()

    override suspend fun startAccountDeletion(): AccountRemovalButton {
        val button = apiDescription.requestAccountRemoval().message
        return accountRemovalConverter.convert(button)
    }

    override suspend fun isUserSigned(): Boolean {
        val user = userDao.getUser()
        // A stored row equal to UserEntity.empty() counts as not signed in, the same as having no
        // row.
        return user != null && user != UserEntity.empty()
    }

    /**
     * When no user is stored, this converts a placeholder built from UserEntity.empty() with an
     * empty list instead of returning null.
     */
    override suspend fun fetchUser(): User = userConverter.toUser(userDao.getUserComplete() ?: UserComplete(UserEntity.empty(), emptyList()))

    override suspend fun resendConfirmation() {
        // Reads the current user through observeUser, so first() suspends until a non-null user
        // row exists.
        val email = observeUser().first().email
        apiDescription.resendConfirmation(request = ResendConfirmationRequest(email!!))
    }

    private suspend fun saveUserInfo(userInfoResponse: UserInfoResponse) {
        latestUserId = userInfoResponse.user?.id
        userDao.upsertUserComplete(userConverter.toDatabaseUser(userInfoResponse))
    }

    private suspend fun subscribeToFavorites() {
        favoritesRepository.fetchFavorites()
        // Favorites are refreshed first, then only the first emitted value is read. Every item id
        // in every content-list group becomes a topic subscription.
        val favoriteCategories = favoritesRepository.observeFavorites().firstOrNull()
        favoriteCategories?.contentLists?.forEach { group ->
            group.forEach {
                notificationTopicsManager.subscribeToTopic(it.id)
            }
        }
    }
}
