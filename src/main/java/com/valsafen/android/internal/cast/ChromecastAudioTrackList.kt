/*
 * Keeps an audio track list in step with the media tracks reported by the Cast controller. On each
 * update, audio tracks that are not yet listed are added under the Cast track id as a string, with
 * a removal handler tied to that Cast track. This update path only adds tracks and never drops
 * ones that are missing from a later update.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.MediaTrack
import com.valsafen.android.internal.player.track.mediatrack.AudioMediaTrack
import com.valsafen.android.internal.tracklist.TrackListBase

internal class ChromecastAudioTrackList(val castClientController: CastClientController) :
  TrackListBase() {

  var activeTrackId: Long? = null

  init {
    castClientController.addListener { mediaTracks, activeTrackIds ->
      onMediaTracksUpdate(mediaTracks, activeTrackIds)
    }
  }

  private fun onMediaTracksUpdate(mediaTracks: List<MediaTrack>, activeTrackIds: LongArray) {
    val audioTracks = mediaTracks.filter { mediaTrack -> mediaTrack.type == MediaTrack.TYPE_AUDIO }

    audioTracks.forEach { mediaTrack ->
      if (this.none { it.id == mediaTrack.id.toString() }) {
        val textTrackKind = mediaTrack.subtype.toTextTrackKind()
        addTrack(AudioMediaTrack(
          mediaTrack.id.toString(),
          nextId(),
          mediaTrack.name,
          mediaTrack.language,
          textTrackKind?.toString(),
          emptyList(),
          emptyList(),
          null,
          TrackRemovalHandler(this, mediaTrack)
        ))
      }
    }

    // The first audio track found in the active ids wins, so with active ids [5, 7] and audio
    // tracks 7 then 5, track 7 becomes active.
    val activeTrackId = audioTracks
      .firstOrNull { activeTrackIds.contains(it.id) }
      ?.id

    // A null result, meaning no audio track is active, leaves the previous activeTrackId in place
    // and fires no change.
    if (this.activeTrackId != activeTrackId && activeTrackId != null) {
      this.activeTrackId = activeTrackId
      trackListChange(this.first { it.id == activeTrackId.toString() })
    }
  }

}
