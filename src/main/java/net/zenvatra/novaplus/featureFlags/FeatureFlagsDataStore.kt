/*
 * Exposes a Preferences DataStore named for debug feature flags on any Context, with the top-level
 * delegate giving one shared instance.
 */
package net.zenvatra.novaplus.featureFlags

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val featureFlagsDataStoreDelegate = preferencesDataStore(name = "debug_feature_flags")
val Context.featureFlagsDataStore: DataStore<Preferences> by featureFlagsDataStoreDelegate
