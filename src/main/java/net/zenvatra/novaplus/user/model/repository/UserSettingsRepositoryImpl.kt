/*
 * Stores the user's download settings as enum names in SharedPreferences and falls back to
 * defaults when a key is missing or holds an unknown name. Getters read the string on every
 * access. Setters write it with apply, which updates memory at once and saves to disk in the
 * background. The network restriction can also be observed as a Flow that emits the current value
 * first and then again whenever its key changes.
 */
package net.zenvatra.novaplus.user.model.repository

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.domain.VideoQuality2

class UserSettingsRepositoryImpl(
    private val sharedPreferences: SharedPreferences
) : UserSettingsRepository {

    /**
     * reset only delegates to clear, so both wipe every key in this SharedPreferences file, not
     * just the two download keys.
     */
    override fun reset() {
        clear()
    }

    override fun clear() {
        with(sharedPreferences.edit()) {
            clear()
            apply()
        }
    }

    override var downloadsVideoQuality: VideoQuality2
        get() {
            val rawValue = sharedPreferences.getString(KEY_DOWNLOADS_QUALITY, null)

            // Matching by name means a null from a missing key, or a stored name with no matching
            // constant, falls back to MAXIMUM instead of throwing as valueOf would.
            return VideoQuality2.values().firstOrNull {
                it.name == rawValue
            } ?: VideoQuality2.MAXIMUM
        }
        set(value) {
            with(sharedPreferences.edit()) {
                putString(KEY_DOWNLOADS_QUALITY, value.name)
                apply()
            }
        }

    override var downloadsNetworkRestriction: NetworkRestriction
        get() {
            val rawValue = sharedPreferences.getString(KEY_DOWNLOADS_NETWORK_RESTRICTION, null)

            // Same fallback rule: an absent or unrecognised stored name yields UNMETERED.
            return NetworkRestriction.values().firstOrNull {
                it.name == rawValue
            } ?: NetworkRestriction.UNMETERED
        }
        set(value) {
            with(sharedPreferences.edit()) {
                putString(KEY_DOWNLOADS_NETWORK_RESTRICTION, value.name)
                apply()
            }
        }

    override fun getDownloadsNetworkRestrictionStream(): Flow<NetworkRestriction> = callbackFlow {
        // Sends the current value before the listener is registered, so a collector gets a value
        // without waiting for a change.
        trySend(downloadsNetworkRestriction)

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_DOWNLOADS_NETWORK_RESTRICTION) {
                trySend(downloadsNetworkRestriction)
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

        // Suspends until the collector cancels, then unregisters the listener so it no longer
        // fires for this flow.
        awaitClose {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    companion object {
        private const val KEY_DOWNLOADS_QUALITY = "downloads_quality"
        private const val KEY_DOWNLOADS_NETWORK_RESTRICTION = "downloads_network_restriction"
    }
}
