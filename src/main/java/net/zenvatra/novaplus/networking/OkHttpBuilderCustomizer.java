/*
 * Takes an OkHttpClient.Builder and returns a non-null builder to use, adjusted as the
 * implementation chooses.
 */
package net.zenvatra.novaplus.networking;


import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public interface OkHttpBuilderCustomizer {
    @NotNull
    OkHttpClient.Builder customize(@NotNull OkHttpClient.Builder builder);
}
