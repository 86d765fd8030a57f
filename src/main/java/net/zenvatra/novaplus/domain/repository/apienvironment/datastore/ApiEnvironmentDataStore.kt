/*
 * Keeps the chosen environment's label in a Preferences DataStore under one string key. Reads map
 * each preferences snapshot to that key, giving null until a label is saved; a save replaces the
 * label in one edit.
 */
package net.zenvatra.novaplus.domain.repository.apienvironment.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentStore

class ApiEnvironmentDataStore(private val context: Context) : ApiEnvironmentStore {

    override fun observeSelectedLabel(): Flow<String?> = context.apiEnvironmentDataStore.data.map { it[SELECTED] }

    override suspend fun saveSelectedLabel(label: String) {
        context.apiEnvironmentDataStore.edit { it[SELECTED] = label }
    }

    private companion object {
        val SELECTED = stringPreferencesKey("selected_environment")
    }
}
