/*
 * Keeps helper types of the user repository: a store of a user id and token in the context's
 * deeplinkDataStore, the download settings' interface, and the profile form's changes with
 * maturity levels as ages. The store's reads are Flows that emit again on each edit.
 */
package net.zenvatra.novaplus.user.model.repository

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.domain.VideoQuality2

/**
 * The user a partner's link signed in, and the token it came with.
 */
class DeeplinksDataSource(private val context: Context) {

    suspend fun saveUserId(id: String) {
        // Overwrites any id kept before; the token is left as it is.
        context.deeplinkDataStore.edit { it[USER_ID] = id }
    }

    /**
     * Forgets the user only if it is the one kept.
     */
    suspend fun deleteUserId(id: String) {
        context.deeplinkDataStore.edit { if (it[USER_ID] == id) it.remove(USER_ID) }
    }

    /**
     * Emits null while no token is stored, and again after each edit of the store.
     */
    fun observeUserToken(): Flow<String?> = context.deeplinkDataStore.data.map { it[USER_TOKEN] }

    fun observeUserId(): Flow<String?> = context.deeplinkDataStore.data.map { it[USER_ID] }

    /**
     * Removes every key, the token too, unlike deleteUserId, which drops only a matching id.
     */
    suspend fun clear() {
        context.deeplinkDataStore.edit { it.clear() }
    }

    private companion object {
        val USER_ID = stringPreferencesKey("user_id")
        val USER_TOKEN = stringPreferencesKey("user_token")
    }
}

interface UserSettingsRepository {
    fun reset()

    fun clear()

    var downloadsVideoQuality: VideoQuality2

    var downloadsNetworkRestriction: NetworkRestriction

    /**
     * A Flow of the restriction, for readers that must follow changes rather than read the
     * property once.
     */
    fun getDownloadsNetworkRestrictionStream(): Flow<NetworkRestriction>
}

/**
 * A profile's changes as the profile form sends them.
 */
data class ProfileUpdate(
    val name: String?,
    val kioskMode: Boolean?,
    val avatar: String?,
    val externalTvId: String?,
    val maturity: Maturity?,
) {
    /**
     * Each level carries an age that toNumber returns, e.g. TEENS.toNumber() gives 12.
     */
    enum class Maturity(private val age: Int) {
        KIDS(7),
        TEENS(12),
        ADULTS(18);

        fun toNumber(): Int = age
    }
}
