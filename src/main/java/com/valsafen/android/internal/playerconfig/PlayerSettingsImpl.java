/*
 * Keeps the single background-playback setting as a plain mutable flag behind the ValsaFenSettings
 * interface.
 */
package com.valsafen.android.internal.playerconfig;

import com.valsafen.android.api.ValsaFenSettings;

/**
 * Mutable implementation of {@link com.valsafen.android.api.ValsaFenSettings}.
 */
public class PlayerSettingsImpl implements ValsaFenSettings {

    /**
     * Starts false, so background playback stays off until the setter is called.
     */
    private boolean allowBackgroundPlayback = false;

    @Override
    public boolean allowBackgroundPlayback() {
        return allowBackgroundPlayback;
    }

    @Override
    public void setAllowBackgroundPlayback(boolean allowBackgroundPlayback) {
        this.allowBackgroundPlayback = allowBackgroundPlayback;
    }

}
