package com.valsafen.android.api.settings;

import androidx.annotation.q0;

/**
 * The playback settings can be used to fine-tune or enable specific low level playback settings.
 */
public interface PlaybackSettings {

    /**
     * Enables or disables the fast start-up mode.
     *
     * @param enable whether to enable the fast start-up mode
     */
    void useFastStartup(boolean enable);

    /**
     * Sets the {@link DecoderSelectionHelper} that can be used to provide extra logic on top of the built-in decoder selection logic.
     *
     * @param decoderSelectionHelper The decoder selection helper to set, or <I>null</I>.
     */
    void setDecoderSelectionHelper(@q0 DecoderSelectionHelper decoderSelectionHelper);

    /**
     * Retrieves the name of the decoder that corresponds with the given properties.
     *
     * @param decoderType      the content representation's decoder type
     * @param mimeType         the content representation's mime type
     * @param encrypted        a boolean indicating whether or not the content uses content protection
     * @return the name of the decoder that corresponds with the given properties or <I>null</I> if no such decoder could be returned.
     */
    @q0
    String getDecoderName(DecoderType decoderType, String mimeType, boolean encrypted);
}
