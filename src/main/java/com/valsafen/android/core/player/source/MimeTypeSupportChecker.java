/*
 * Decides whether the device can decode a stream representation. isTypeSupported maps the codecs
 * string to a platform MIME type by prefix, and falls back to the supplied mimeType when no prefix
 * matches. It then classifies the result as video or audio by its top-level type and asks
 * DecoderSelector for a matching decoder. If DecoderSelector.WorkaroundManager holds a
 * DecoderSelectionHelper, that helper gives the final answer using bandwidth, size, frame rate and
 * scaling factor.
 */
package com.valsafen.android.core.player.source;

import androidx.annotation.o0;

import com.valsafen.android.api.settings.DecoderSelectionHelper;
import com.valsafen.android.api.settings.DecoderType;
import com.valsafen.mediacodec.playerext.DecoderSelector;

public class MimeTypeSupportChecker {

    private static final String BASE_CODEC_AVC = "avc1";
    private static final String BASE_CODEC_HEVC = "hev1";
    private static final String BASE_CODEC_HEVC_QUAL = "hvc1";
    private static final String BASE_CODEC_VP9 = "vp9";
    private static final String BASE_CODEC_VP9_QUAL = "vp09";
    private static final String BASE_CODEC_VP8 = "vp8";
    private static final String BASE_CODEC_VP8_QUAL = "vp08";
    private static final String BASE_CODEC_AAC = "mp4a";
    private static final String BASE_CODEC_AC3 = "ac-3";
    private static final String BASE_CODEC_AC3_QUAL = "dac3";
    private static final String BASE_CODEC_EAC3 = "ec-3";
    private static final String BASE_CODEC_EAC3_QUAL = "dec3";
    private static final String BASE_CODEC_EAC3JOC = "ec+3";
    private static final String BASE_CODEC_DTS = "dtsc";
    private static final String BASE_CODEC_DTSE = "dtse";
    private static final String BASE_CODEC_DTSH = "dtsh";
    private static final String BASE_CODEC_DTSL = "dtsl";
    private static final String BASE_CODEC_OPUS = "opus";
    private static final String BASE_CODEC_VORBIS = "vorbis";
    private static final String BASE_CODEC_DVH1 = "dvh1";

    private static final String AUDIO_MIME_TYPE_AC3 = "audio/ac3";
    private static final String AUDIO_MIME_TYPE_EAC3 = "audio/eac3";
    private static final String AUDIO_MIME_TYPE_EAC3JOC = "audio/eac3-joc";
    private static final String AUDIO_MIME_TYPE_AAC = "audio/mp4a-latm";
    private static final String AUDIO_MIME_TYPE_OPUS = "audio/opus";
    private static final String AUDIO_MIME_TYPE_VORBIS = "audio/vorbis";
    private static final String AUDIO_MIME_TYPE_DTS = "audio/vnd.dts";
    private static final String AUDIO_MIME_TYPE_DTSHD = "audio/vnd.dts.hd";

    private static final String VIDEO_MIME_TYPE_VBV = "video/dolby-vision";
    private static final String VIDEO_MIME_TYPE_AVC = "video/avc";
    private static final String VIDEO_MIME_TYPE_HEVC = "video/hevc";
    private static final String VIDEO_MIME_TYPE_VP9 = "video/x-vnd.on2.vp9";
    private static final String VIDEO_MIME_TYPE_VP8 = "video/x-vnd.on2.vp8";

    /**
     * Prefix checks run top to bottom and the first match wins; they are case-sensitive, so
     * "AVC1..." yields null. Only the start of the string is examined, so in a comma-separated
     * list only the first codec counts. Example: " hvc1.1.6.L93.90" trims to "hvc1.1.6.L93.90",
     * which yields "video/hevc". Null input or an unknown prefix returns null.
     */
    public static String getMediaMimeType(String codecs) {
        if (codecs == null) {
            return null;
        }
        // Trimming lets padded values such as " mp4a.40.2" still match their prefix.
        String trimmedCodecs = codecs.trim();
        // Video Codecs
        if (trimmedCodecs.startsWith(BASE_CODEC_AVC)) {
            return VIDEO_MIME_TYPE_AVC;
        }
        // avc3 streams map to the same AVC MIME type as avc1.
        if (trimmedCodecs.startsWith("avc3")) {
            return VIDEO_MIME_TYPE_AVC;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_HEVC) || trimmedCodecs.startsWith(BASE_CODEC_HEVC_QUAL)) {
            return VIDEO_MIME_TYPE_HEVC;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_VP9) || trimmedCodecs.startsWith(BASE_CODEC_VP9_QUAL)) {
            return VIDEO_MIME_TYPE_VP9;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_VP8) || trimmedCodecs.startsWith(BASE_CODEC_VP8_QUAL)) {
            return VIDEO_MIME_TYPE_VP8;
        }
        // Audio Codecs
        if (trimmedCodecs.startsWith(BASE_CODEC_AAC)) {
            return AUDIO_MIME_TYPE_AAC;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_AC3) || trimmedCodecs.startsWith(BASE_CODEC_AC3_QUAL)) {
            return AUDIO_MIME_TYPE_AC3;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_EAC3) || trimmedCodecs.startsWith(BASE_CODEC_EAC3_QUAL)) {
            return AUDIO_MIME_TYPE_EAC3;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_EAC3JOC)) {
            return AUDIO_MIME_TYPE_EAC3JOC;
        }
        // dtsc and dtse map to plain DTS, while dtsh and dtsl below map to the DTS-HD type.
        if (trimmedCodecs.startsWith(BASE_CODEC_DTS) || trimmedCodecs.startsWith(BASE_CODEC_DTSE)) {
            return AUDIO_MIME_TYPE_DTS;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_DTSH) || trimmedCodecs.startsWith(BASE_CODEC_DTSL)) {
            return AUDIO_MIME_TYPE_DTSHD;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_OPUS)) {
            return AUDIO_MIME_TYPE_OPUS;
        }
        if (trimmedCodecs.startsWith(BASE_CODEC_VORBIS)) {
            return AUDIO_MIME_TYPE_VORBIS;
        }
        // Dolby Vision is checked after the audio prefixes; none of the earlier prefixes overlaps
        // "dvh1", so the order does not change its result.
        if (trimmedCodecs.startsWith(BASE_CODEC_DVH1)) {
            return VIDEO_MIME_TYPE_VBV;
        }
        return null;
    }

    /**
     * Returns the text before the first slash, e.g. "video/avc" gives "video". A value without a
     * slash throws IllegalArgumentException, which propagates out of isTypeSupported when a
     * caller's mimeType lacks one.
     */
    private static String getTopLevelType(@o0 final String mimeType) {
        final int indexOfSlash = mimeType.indexOf('/');
        if (indexOfSlash == -1) {
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }
        return mimeType.substring(0, indexOfSlash);
    }

    /**
     * Exact, case-sensitive comparison, so "Video/avc" counts as neither video nor audio.
     */
    private static boolean isVideo(@o0 final String mimeType) {
        return "video".equals(getTopLevelType(mimeType));
    }

    private static boolean isAudio(@o0 final String mimeType) {
        return "audio".equals(getTopLevelType(mimeType));
    }

    public static boolean isTypeSupported(String mimeType, String codecs, double bandwidth, int width, int height, double framerate, double scalingFactor) {
        // The codecs-derived type takes priority: mimeType "video/mp4" with codecs "avc1.4d401f"
        // is checked as "video/avc".
        String streamMime = getMediaMimeType(codecs);
        if (streamMime == null) {
            streamMime = mimeType;
        }
        // Unsupported when neither the codecs nor the supplied mimeType yields a type.
        if (streamMime == null) {
            return false;
        }
        DecoderType decoderType;
        // Any top-level type other than video or audio, such as "text/vtt", is reported
        // unsupported.
        if (isVideo(streamMime)) {
            decoderType = DecoderType.VIDEO;
        } else if (isAudio(streamMime)) {
            decoderType = DecoderType.AUDIO;
        } else {
            return false;
        }
        // A null selector means no decoder is available for this MIME type and decoder kind.
        if (DecoderSelector.getDecoderSelector(streamMime, decoderType) == null) {
            return false;
        }

        // Without a helper installed, finding a decoder is enough to return true. With one, the
        // helper decides and receives both the derived MIME type and the raw codecs string.
        DecoderSelectionHelper decoderSelectionHelper = DecoderSelector.WorkaroundManager.decoderSelectionHelper;
        if (decoderSelectionHelper != null) {
            return decoderSelectionHelper.isRepresentationSupported(streamMime, codecs, bandwidth, width, height, framerate, scalingFactor);
        }
        return true;
    }
}
