/*
 * Gives every Context one shared preferences DataStore for storing API environments.
 */
package net.zenvatra.novaplus.domain.repository.apienvironment.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps a single DataStore for this file per process, so it is declared once here.
 */
val Context.apiEnvironmentDataStore: DataStore<Preferences> by preferencesDataStore(name = "api_environments")
