/*
 * Builds Cast text MediaTracks from a source's text tracks, using each track's list position as
 * its id and copying its src, language and label.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaTrack
import com.valsafen.android.api.source.SourceDescription

class CastTextTrackFetcher {

  fun fetchTextTracks(source: SourceDescription): List<MediaTrack> {
    return source.textTracks.mapIndexed { index, trackDescription ->
      MediaTrack.Builder(index.toLong(), MediaTrack.TYPE_TEXT)
        .setContentId(trackDescription.src)
        .setLanguage(trackDescription.srclang)
        .setName(trackDescription.label)
        .build()
    }.toList()
  }
}
