/*
 * Maps a provider to its toString text for MediaProviderList's string form.
 */
package com.evnorix.ottplayer.providers

import com.evnorix.ottplayer.MediaProvider

internal class ProviderDescriber : (MediaProvider) -> String {
    override fun invoke(provider: MediaProvider) = provider.toString()

    companion object {
        @JvmField val instance = ProviderDescriber()
    }
}
