/*
 * Supplies the list of available ApiEnvironment values and which one is current, both declared
 * non-null.
 */
package net.zenvatra.novaplus.networking.environment.config;

import java.util.List;


import net.zenvatra.novaplus.networking.environment.ApiEnvironment;

import org.jetbrains.annotations.NotNull;

public interface EnvironmentConfig {
    @NotNull
    List<ApiEnvironment> environments();

    @NotNull
    ApiEnvironment currentEnvironment();
}
