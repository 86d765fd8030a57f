/*
 * Exposes the ApiEnvironment both as a coroutine Flow of values and as a direct lookup of the
 * current value.
 */
package net.zenvatra.novaplus.networking.environment;


import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface EnvironmentProvider {
    @NotNull
    Flow<ApiEnvironment> environmentFlow();

    @NotNull
    ApiEnvironment currentEnvironment();
}
