package net.zenvatra.novaplus.player.screens.player

import libraries.player.domain.OnlinePlayerContent

/**
 * Récupère le contenu de l'état s'il correspond à un contenu online.
 *
 * @return null si l'état ne correspond pas à une diffusion en online.
 */
internal fun PlayerState.onlineContent(): OnlinePlayerContent? {
    // The as? cast gives null for any non-Online state instead of throwing.
    val onlineContent = this as? PlayerState.Online
    return onlineContent?.content
}
