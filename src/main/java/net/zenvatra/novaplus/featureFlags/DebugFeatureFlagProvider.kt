/*
 * Serves boolean feature flags from a local data source through one in-memory state flow per flag.
 * At construction, a coroutine on the app scope loads each stored value into its flow, while
 * separate collectors forward later stored changes into flows that already exist. Writes go only
 * to the data source and come back into the flows through those collectors. Reads fall back to the
 * flag's default when no flow exists yet.
 */
package net.zenvatra.novaplus.featureFlags

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.utils.AwaitingScope

/**
 * Feature flag provider backed by a local data source.
 * Keeps an in-memory state flow per flag that follows the stored values.
 */
class DebugFeatureFlagProvider(
    private val featureFlagsLocalDataSource: FeatureFlagsLocalDataSource,
    private val appScope: AwaitingScope,
) : LocalFeatureFlagProvider {

    private val booleanFeatureFlags = mutableMapOf<FeatureFlag, MutableStateFlow<Boolean>>()

    init {
        appScope.launch {
            FeatureFlag.all().forEach { featureFlag ->
                val value = featureFlagsLocalDataSource.readFlag(featureFlag)
                // If observeFlag already created this flow holding the default, the stored value
                // replaces that default here.
                booleanFeatureFlags.getOrPut(featureFlag) { MutableStateFlow(value) }.value = value
            }
        }

        FeatureFlag.all().forEach { featureFlag ->
            featureFlagsLocalDataSource.observeFlag(featureFlag)
                .onEach { value ->
                    booleanFeatureFlags[featureFlag]?.emit(value)
                }
                .launchIn(scope = appScope)
        }
    }

    override fun setBoolean(featureFlag: FeatureFlag, value: Boolean) {
        appScope.launch {
            featureFlagsLocalDataSource.writeFlag(featureFlag, value)
        }
    }

    override fun isEnabled(featureFlag: FeatureFlag): Boolean {
        return booleanFeatureFlags[featureFlag]?.value
            ?: featureFlag.defaultValue()
    }

    override fun observeFlag(featureFlag: FeatureFlag): Flow<Boolean> =
        booleanFeatureFlags.getOrPut(featureFlag) { MutableStateFlow(featureFlag.defaultValue()) }
}
