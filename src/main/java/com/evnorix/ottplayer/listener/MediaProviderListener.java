package com.evnorix.ottplayer.listener;

import com.evnorix.ottplayer.providers.MediaProviderList;

/**
 * Interface definition for a callback to be notified of the [MediaProvider] changes.
 */
public interface MediaProviderListener {
    /**
     * Called when the settings for the next [MediaProvider] have been changed.
     *
     * @param [mediaProvider] New [MediaProvider].
     * @param [index] New [MediaProvider] index.
     */
    public abstract void onProviderSelected(@org.jetbrains.annotations.NotNull MediaProviderList mediaProvider, int index);
}
