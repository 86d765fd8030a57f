package com.valsafen.android.api.source.dash;

import androidx.annotation.o0;
import androidx.annotation.q0;

import java.util.Objects;

/**
 * The DashPlaybackConfiguration contains configuration options that influence how DASH sources are handled.
 */
public class DashPlaybackConfiguration {

    /**
     * Boxed and nullable so three states are kept: true, false, or null when the builder never set
     * it.
     */
    @q0
    private final Boolean ignoreAvailabilityWindow;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DashPlaybackConfiguration)) return false;
        DashPlaybackConfiguration that = (DashPlaybackConfiguration) o;
        // Objects.equals treats two nulls as equal, so two unset configurations compare equal.
        return Objects.equals(ignoreAvailabilityWindow, that.ignoreAvailabilityWindow);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(ignoreAvailabilityWindow);
    }

    /**
     * Whether time is allowed to drift outside of the DASH availability window.
     *
     * @return Whether time is allowed to drift outside of the DASH availability window.
     */
    @q0
    public Boolean ignoreAvailabilityWindow() {
        return ignoreAvailabilityWindow;
    }

    /**
     * Private, so instances come only from Builder, and the value is fixed once built.
     */
    private DashPlaybackConfiguration(@q0 Boolean ignoreAvailabilityWindow) {
        this.ignoreAvailabilityWindow = ignoreAvailabilityWindow;
    }

    public static class Builder {

        @q0
        private Boolean ignoreAvailabilityWindow;

        /**
         * Build the DashPlaybackConfiguration.
         * @return The DashPlaybackConfiguration with properties set using this builder.
         */
        @o0
        public DashPlaybackConfiguration build() {
            return new DashPlaybackConfiguration(
                    ignoreAvailabilityWindow
            );
        }

        /**
         * Set ignoreAvailabilityWindow to <code>true</code> in case desired.
         */
        @o0
        public Builder ignoreAvailabilityWindow(@q0 Boolean ignoreAvailabilityWindow) {
            this.ignoreAvailabilityWindow = ignoreAvailabilityWindow;
            return this;
        }

    }
}
