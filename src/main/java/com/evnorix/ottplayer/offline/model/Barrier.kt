package com.evnorix.ottplayer.offline.model

/**
 * A condition that holds the downloads back until it is met.
 */
enum class Barrier {
    NETWORK,
    UNMETERED_NETWORK,
    CHARGING,
    IDLE,
    STORAGE
}
