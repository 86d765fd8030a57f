/*
 * Declares a Preferences DataStore on Context, saved under the name profiles_metadata and reached
 * through this one property delegate.
 */
package net.zenvatra.novaplus.profiles.data.datasource.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.profilesMetadataDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "profiles_metadata")
