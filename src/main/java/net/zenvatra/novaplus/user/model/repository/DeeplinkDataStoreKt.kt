/*
 * Gives every Context one lazily created Preferences DataStore, stored on disk under the name
 * deeplink.
 */
package net.zenvatra.novaplus.user.model.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.deeplinkDataStore: DataStore<Preferences> by preferencesDataStore(name = "deeplink")
