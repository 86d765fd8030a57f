/*
 * Lists the integrations a source can use, each tied to a string id; Gson maps the same strings to
 * the constants, and from resolves an id back to a constant.
 */
package com.valsafen.android.internal.source;

import com.google.gson.annotations.SerializedName;

/**
 * Enumeration of the supported integrations by the player.
 */
public enum SourceIntegration {
    @SerializedName("none")
    NONE("none"),
    @SerializedName("mediatailor")
    MEDIATAILOR("mediatailor");

    private final String integrationId;
    SourceIntegration(String integrationId) {
        this.integrationId = integrationId;
    }

    /**
     * Builds a new array on each call, so callers cannot change a shared one.
     */
    public static SourceIntegration[] getAll() {
        return new SourceIntegration[] { NONE, MEDIATAILOR };
    }

    /**
     * Matches by exact, case-sensitive equality; an unknown id or null gives null rather than an
     * exception.
     */
    public static SourceIntegration from(String integrationId) {
        for (SourceIntegration sourceIntegration : values()) {
            if (sourceIntegration.integrationId.equals(integrationId)) {
                return sourceIntegration;
            }
        }
        return null;
    }
}
