package net.zenvatra.novaplus.player.cra.media

import mapper.AutoPlayContentMapper

/**
 * The player's media from the content that plays next.
 */
typealias PlayerMedia = AutoPlayContentMapper
