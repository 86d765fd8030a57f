package com.valsafen.android.api.source.mediatailor;

import androidx.annotation.o0;
import androidx.annotation.q0;

import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.dash.DashPlaybackConfiguration;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.hls.HlsPlaybackConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.internal.source.SourceIntegration;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * A MediaTailor source contains a source and optionally DRM, additionally a map that contains
 * as keys the parameter names (e.g. deviceID) and as values the parameter values (e.g. a string identifying the device).
 */
public class MediaTailorSource extends TypedSource {
    private final Map<String, String> adParams;
    /**
     * Same constant on every instance, yet it still takes part in equals and hashCode.
     */
    private final SourceIntegration integration = SourceIntegration.MEDIATAILOR;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, not instanceof, so a subclass instance never equals a plain
        // MediaTailorSource.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MediaTailorSource that = (MediaTailorSource) o;
        return integration == that.integration &&
                Objects.equals(adParams, that.adParams);
    }

    @q0
    public Map<String, String> getAdParams() {
        // Returns a read-only view, not a copy: the map handed to the builder is stored as is, so
        // later changes to it still show through here. Returns null when adParams was never set.
        return adParams != null ? Collections.unmodifiableMap(adParams) : null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), integration, adParams);
    }

    private MediaTailorSource(
            @o0 String src,
            DRMConfiguration drm,
            SourceType type, Double liveOffset,
            SsaiDescription ssai,
            Boolean hlsDateRange,
            String timeServer,
            Boolean lowLatency,
            HlsPlaybackConfiguration hls,
            DashPlaybackConfiguration dash,
            @q0 Map<String, String> adParams
    ) {
        super(src, drm, type, liveOffset, ssai, hlsDateRange, timeServer, lowLatency, hls, dash);
        this.adParams = adParams;
    }

    /**
     * {@link TypedSource.Builder TypedSource.Builder} implementation for {@link MediaTailorSource}.
     */
    public static class Builder  extends TypedSource.Builder {

        private Map<String, String> adParams;

        /**
         * Construct a new Builder instance.
         *
         * @param src The URL of the source.
         */
        public Builder(@o0 String src) {
            super(src);
        }


        /**
         * Set the ad parameters for the source.
         *
         * @param adParams The ad parameters.
         */
        public Builder adParams(@o0 Map<String, String> adParams) {
            // Keeps the caller's map by reference; later changes to it reach every source built
            // from this builder.
            this.adParams = adParams;
            return this;
        }

        /**
         * Build the source with properties set using this builder.
         */
        @o0
        @Override
        public MediaTailorSource build() {
            // Passes the inherited builder fields in the constructor's parameter order, with
            // adParams last.
            return new MediaTailorSource(this.src, this.drm, this.type, this.liveOffset, this.ssai, this.hlsDateRange, this.timeServer, this.lowLatency, this.hls, this.dash, this.adParams);
        }
    }
}
