package com.evnorix.ottplayer.offline.model

/**
 * Why the download of a stored media failed.
 */
class OfflineError(val cause: Exception?) {
    override fun toString() = "OfflineError($cause)"
}
