/*
 * Recovers the media provider id stored in a download request's data bytes, decoded as UTF-8.
 */
package com.evnorix.ottplayer.offline.utils.extensions

import androidx.media3.exoplayer.offline.Download

internal val Download.mediaProviderId get() = String(request.data)
