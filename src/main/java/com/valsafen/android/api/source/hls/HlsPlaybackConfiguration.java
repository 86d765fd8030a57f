package com.valsafen.android.api.source.hls;

import androidx.annotation.o0;
import androidx.annotation.q0;

import java.util.Objects;

/**
 * The HlsPlaybackConfiguration contains configuration options that influence how HLS sources are handled.
 */
public class HlsPlaybackConfiguration {

    private final boolean delaySubtitlePreload;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HlsPlaybackConfiguration)) return false;
        HlsPlaybackConfiguration that = (HlsPlaybackConfiguration) o;
        // Boxes this value and compares it with the autoboxed other value; the result matches
        // comparing the two booleans directly.
        return Boolean.valueOf(delaySubtitlePreload).equals(that.delaySubtitlePreload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(delaySubtitlePreload);
    }

    /**
     * @deprecated Always returns false.
     */
    @Deprecated
    @q0
    public Boolean isUseLegacy() {
        // Always false, whatever was passed to useLegacy, because the builder drops that value.
        return false;
    }

    public boolean isDelaySubtitlePreload() {
        return delaySubtitlePreload;
    }

    /**
     * Private, so instances come only from Builder, and the value is fixed once built.
     */
    private HlsPlaybackConfiguration(boolean delaySubtitlePreload) {
        this.delaySubtitlePreload = delaySubtitlePreload;
    }

    public static class Builder {
        /**
         * Stays false unless delaySubtitlePreload is called.
         */
        private boolean delaySubtitlePreload;

        /**
         * @deprecated This setting is ignored.
         */
        @Deprecated
        @o0
        public Builder useLegacy(@q0 Boolean useLegacy) {
            // The `useLegacy` parameter is ignored.
            return this;
        }

        /**
         * @param delaySubtitlePreload boolean
         * @return Builder
         */
        @o0
        public Builder delaySubtitlePreload(boolean delaySubtitlePreload) {
            this.delaySubtitlePreload = delaySubtitlePreload;
            return this;
        }

        /**
         * Build the instance of {@link HlsPlaybackConfiguration}.
         *
         * @return HlsPlaybackConfiguration
         */
        @o0
        public HlsPlaybackConfiguration build() {
            return new HlsPlaybackConfiguration(delaySubtitlePreload);
        }
    }
}
