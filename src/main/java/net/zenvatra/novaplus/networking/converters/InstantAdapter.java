/*
 * Moshi adapter that converts JSON epoch-millisecond numbers to threeten Instant values and back,
 * mapping null to null in both directions. INSTANCE is shared, but the public constructor still
 * allows new instances.
 */
package net.zenvatra.novaplus.networking.converters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Instant;

public final class InstantAdapter {
    @NotNull
    public static final InstantAdapter INSTANCE = new InstantAdapter();

    public InstantAdapter() {
    }

    @FromJson
    @Nullable
    public final Instant fromJson(@Nullable Long value) {
        // For example, 1500 becomes an Instant 1.5 seconds after the epoch.
        return value != null ? Instant.ofEpochMilli(value) : null;
    }

    @ToJson
    @Nullable
    public final Long toJson(@Nullable Instant instant) {
        return instant != null ? Long.valueOf(instant.toEpochMilli()) : null;
    }
}
