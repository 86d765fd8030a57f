/*
 * Stores a TrackingConfig in a Preferences DataStore as five flat entries and rebuilds each part
 * on demand. Every read and write builds its keys from the environment selected at that moment, so
 * switching environments hides another environment's values without deleting them. Each fetch
 * reads a single snapshot.
 */
package net.zenvatra.novaplus.domain.repository.trackingconfig.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import net.zenvatra.novaplus.domain.TrackingConfig
import net.zenvatra.novaplus.domain.repository.apienvironment.ApiEnvironmentProvider
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigStore
import kotlin.time.Duration.Companion.seconds

/**
 * Keeps the tracking config of each environment, under keys prefixed with the environment's label.
 * Until one is saved, the heartbeat defaults to every 60 s with a 10 s timeout.
 */
class TrackingConfigDataStore(
    private val applicationContext: Context,
    private val apiEnvironmentRepository: ApiEnvironmentProvider,
) : TrackingConfigStore {

    /**
     * Asks for the environment on every call, so e.g. label "stage" and name "error" give the key
     * "stage_error".
     */
    private fun key(name: String) = "${apiEnvironmentRepository.environment().label}_$name"

    /**
     * Writes all five entries in one edit; durations are kept as whole seconds, so e.g. 90.7 s is
     * stored as 90.
     */
    override suspend fun saveTrackingConfig(config: TrackingConfig) {
        applicationContext.trackingConfigDataStore.edit {
            it[stringPreferencesKey(key(ID))] = config.tracking.id
            it[longPreferencesKey(key(INTERVAL))] = config.tracking.intervalSeconds.inWholeSeconds
            it[longPreferencesKey(key(TIMEOUT))] = config.tracking.timeoutSeconds.inWholeSeconds
            it[intPreferencesKey(key(ERROR))] = config.error.value
            it[intPreferencesKey(key(FALLBACK))] = config.fallback.value
        }
    }

    /**
     * A missing entry reads as 0.
     */
    override suspend fun fetchTrackingResult(): TrackingConfig.TrackingConfigFallback =
        TrackingConfig.TrackingConfigFallback(read()[intPreferencesKey(key(FALLBACK))] ?: 0)

    /**
     * Each entry falls back on its own, so a saved id with no saved interval still gets the
     * default interval.
     */
    override suspend fun fetchTrackingData(): TrackingConfig.TrackingConfigCached = read().let {
        TrackingConfig.TrackingConfigCached(
            id = it[stringPreferencesKey(key(ID))] ?: "",
            intervalSeconds = (it[longPreferencesKey(key(INTERVAL))] ?: 60L).seconds,
            timeoutSeconds = (it[longPreferencesKey(key(TIMEOUT))] ?: 10L).seconds,
        )
    }

    /**
     * As with the fallback, a missing error entry reads as 0.
     */
    override suspend fun fetchTrackingSettings(): TrackingConfig.TrackingConfigError =
        TrackingConfig.TrackingConfigError(read()[intPreferencesKey(key(ERROR))] ?: 0)

    /**
     * Takes the first emission of the DataStore's data, its current snapshot, and stops
     * collecting.
     */
    private suspend fun read() = applicationContext.trackingConfigDataStore.data.first()

    /**
     * These names follow the environment prefix; renaming one leaves values already saved under
     * the old key unread.
     */
    private companion object {
        const val ID = "heartbeat_id"
        const val INTERVAL = "heartbeat_interval"
        const val TIMEOUT = "heartbeat_timeout"
        const val ERROR = "error"
        const val FALLBACK = "fallback"
    }
}
