/*
 * Closed set of stream formats, each mapped to a MIME type string and to the IMA SDK's
 * StreamRequest.StreamFormat. getMimeType covers all three constants, while toStreamFormat covers
 * only DASH and HLS, so callers must handle MP4 themselves before building an IMA stream request.
 */
package com.evnorix.ottplayer.model;

import com.google.ads.interactivemedia.v3.api.StreamRequest;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public enum StreamType {
    DASH,
    HLS,
    MP4;

    @NotNull
    public final String getMimeType() {
        String mimeType;
        switch (this) {
            case DASH:
                mimeType = "application/dash+xml";
                break;
            case HLS:
                // HLS maps to the lowercase form of its MIME type.
                mimeType = "application/x-mpegurl";
                break;
            case MP4:
                mimeType = "video/mp4";
                break;
            // Unreachable while the enum has exactly three constants; it keeps the switch
            // exhaustive if one is added.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return mimeType;
    }

    // IMA stream format; MP4 has no counterpart there.
    @NotNull
    public final StreamRequest.StreamFormat toStreamFormat() {
        StreamRequest.StreamFormat format;
        switch (this) {
            case DASH:
                format = StreamRequest.StreamFormat.DASH;
                break;
            case HLS:
                format = StreamRequest.StreamFormat.HLS;
                break;
            case MP4:
                // Callers passing MP4 get an unchecked exception instead of a format.
                throw new IllegalArgumentException("MP4 is not supported");
            default:
                throw new NoWhenBranchMatchedException();
        }
        return format;
    }
}
