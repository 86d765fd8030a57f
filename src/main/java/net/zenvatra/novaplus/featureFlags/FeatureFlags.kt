package net.zenvatra.novaplus.featureFlags

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The app's switchable features, each with the value it has until it is switched.
 */
enum class FeatureFlag(private val default: Boolean) {
    DESCRIPTORS(true),
    PARTNER_SUBSCRIPTIONS(false);

    fun defaultValue(): Boolean = default

    companion object {
        fun all(): List<FeatureFlag> = values().toList()
    }
}

interface LocalFeatureFlagProvider {
    fun setBoolean(featureFlag: FeatureFlag, value: Boolean)

    fun isEnabled(featureFlag: FeatureFlag): Boolean

    fun observeFlag(featureFlag: FeatureFlag): Flow<Boolean>
}

/**
 * The switched values, kept on the device.
 */
class FeatureFlagsLocalDataSource(private val context: Context) {
    suspend fun readFlag(featureFlag: FeatureFlag): Boolean = observeFlag(featureFlag).first()

    fun observeFlag(featureFlag: FeatureFlag): Flow<Boolean> =
        context.featureFlagsDataStore.data.map { it[booleanPreferencesKey(featureFlag.name)] ?: featureFlag.defaultValue() }

    suspend fun writeFlag(featureFlag: FeatureFlag, value: Boolean) {
        context.featureFlagsDataStore.edit { it[booleanPreferencesKey(featureFlag.name)] = value }
    }
}

/** Whether content descriptors (age rating and content icons) are shown. */
class FeatureFlagGate(private val provider: LocalFeatureFlagProvider) {
    operator fun invoke(): Boolean = provider.isEnabled(FeatureFlag.DESCRIPTORS)
}

/** Whether partners' subscriptions are offered in the error and upsell screens. */
class PartnerFeatureFlagCheck(private val provider: LocalFeatureFlagProvider) {
    operator fun invoke(): Boolean = provider.isEnabled(FeatureFlag.PARTNER_SUBSCRIPTIONS)
}
