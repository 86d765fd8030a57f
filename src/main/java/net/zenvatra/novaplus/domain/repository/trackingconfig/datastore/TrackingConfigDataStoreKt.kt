/*
 * Declares a Preferences DataStore named tracking_config, reachable as an extension property on
 * any Context.
 */
package net.zenvatra.novaplus.domain.repository.trackingconfig.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.trackingConfigDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "tracking_config"
)
