/*
 * Returns the content of a Success result, and null for any other result.
 */
package net.zenvatra.novaplus.player.screens.player.offline

import libraries.player.domain.OfflinePlayerContent

fun PlaybackResult.toOfflinePlayerContent(): OfflinePlayerContent? {
    return (this as? PlaybackResult.Success)?.content
}
