package com.valsafen.android.api.settings;

import android.media.MediaCodecInfo;

import org.jetbrains.annotations.a;

/**
 * An instance of this class can be set using {@link com.valsafen.android.api.settings.PlaybackSettings PlaybackSettings}.<br>
 * It provides extra logic on top of the built-in decoder selection logic.
 */
public abstract class DecoderSelectionHelper {
    /**
     * By default, this method returns false to indicate that the built-in decoder selection logic should not be overridden.
     *
     * @return Whether the built-in logic of selecting a decoder should be overridden.
     */
    public boolean shouldOverrideBuiltInDecoderSelectionLogic() {
        /*
         * By default, we do not override the built-in decoder selection logic.
         */
        return false;
    }

    /**
     * Called to check whether a decoder that is about to be instantiated should be used.
     * By default, this method returns true.
     *
     * @param decoderType The type of the decoder that is about to be instantiated.
     * @param mimeType    This string represents the mime type of the decoder that is about to be instantiated
     * @param codecInfo   This object contains information about the decoder that is about to be instantiated.
     * @return Whether the decoder that is about to be instantiated should actually be initialised and used.
     */
    public boolean shouldUseDecoder(DecoderType decoderType, String mimeType, MediaCodecInfo codecInfo) {
        // Accepting by default keeps the built-in choice unchanged; a subclass overrides this only
        // to veto particular decoders, judged by decoder type, mime type or codec info.
        return true;
    }

    /**
     * Called to check whether a workaround needs to be applied where the secure extension is not set for the decoder.
     * By default, this method returns false and no secure extension workaround will be applied.
     *
     * @param decoderType The type of the decoder that is about to be instantiated.
     * @param mimeType    This string represents the mime type of the decoder that is about to be instantiated
     * @param codecInfo   This object contains information about the decoder that is about to be instantiated.
     * @return Whether the secure extension workaround should be applied.
     */
    public boolean shouldApplySecureExtensionWorkaround(DecoderType decoderType, String mimeType, MediaCodecInfo codecInfo) {
        // Returning false by default leaves the decoder setup as the built-in logic makes it; a
        // subclass overrides this only for decoders that need the secure extension workaround.
        return false;
    }

    /**
     * Called for a representation to determine if that representation is acceptable for playback.
     *
     * @param mimeType            the mime type of the representation
     * @param codecs              the codec type of the representation
     * @param averageBitrate      the average bitrate of the representation
     * @param width               the width of the representation
     * @param height              the height of the representation
     * @param frameRate           the frame rate of the representation
     * @param samplingRateInHertz the sampling rate in Hertz of the representation
     * @return Whether the representation is acceptable for playback.
     */
    @a.b
    public boolean isRepresentationSupported(String mimeType, String codecs, double averageBitrate, int width, int height, double frameRate, double samplingRateInHertz) {
        /*
         * By default, any kind of content is accepted.
         */
        return true;
    }
}
