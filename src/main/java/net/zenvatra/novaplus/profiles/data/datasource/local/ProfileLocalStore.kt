/*
 * Stores the signed-in user's id and the selected profile id in a Preferences DataStore and
 * exposes them as a flow. save writes both keys and clear empties the store.
 */
package net.zenvatra.novaplus.profiles.data.datasource.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zenvatra.novaplus.domain.profiles.ProfilesInfo

/**
 * Whose profiles this device keeps and which of them is selected.
 */
class ProfileLocalStore(private val context: Context) {

    /**
     * Emits null until a user id is stored. With a user id present, the selected id can still be
     * null.
     */
    fun observeProfilesMetadata(): Flow<ProfilesInfo.Metadata?> = context.profilesMetadataDataStore.data.map { preferences ->
        preferences[USER_ID]?.let { ProfilesInfo.Metadata(it, preferences[SELECTED_PROFILE_ID]) }
    }

    suspend fun save(metadata: ProfilesInfo.Metadata) {
        context.profilesMetadataDataStore.edit {
            it[USER_ID] = metadata.userId
            // A null selection removes the key, so an id stored by an earlier save does not
            // linger.
            metadata.selectedProfileId?.let { id -> it[SELECTED_PROFILE_ID] = id } ?: it.remove(SELECTED_PROFILE_ID)
        }
    }

    suspend fun clear() {
        // Removes every key, user id included, so the flow then emits null.
        context.profilesMetadataDataStore.edit { it.clear() }
    }

    private companion object {
        val USER_ID = stringPreferencesKey("user_id")
        val SELECTED_PROFILE_ID = stringPreferencesKey("selected_profile_id")
    }
}
