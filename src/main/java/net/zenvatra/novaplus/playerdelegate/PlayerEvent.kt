package net.zenvatra.novaplus.playerdelegate

import com.evnorix.ottplayer.MediaProvider

/**
 * What a play request ends in: the player opened on [OpenedEvent.value].
 */
sealed class PlayerEvent {
    class OpenedEvent(val value: MediaProvider) : PlayerEvent()
}
