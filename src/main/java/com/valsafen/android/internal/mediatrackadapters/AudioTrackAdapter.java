package com.valsafen.android.internal.mediatrackadapters;

import android.media.MediaPlayer;

import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.player.track.mediatrack.AudioMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.InternalMediaTrack;
import com.valsafen.android.internal.player.videoview.trackadapter.mediatrack.MediaPlayerProxy;

import java.util.Collections;
import java.util.List;

/**
 * An adapter that adapt an audio track to a media track
 */
public class AudioTrackAdapter implements InternalMediaTrack.Adapter<AudioQuality> {
    private static final String TAG = "AudioTrackAdapter";
    /**
     * Shared by every audio adapter in the process and never reset, so ids keep rising across
     * players. The audio and video counters are separate, so the same id can appear in both.
     */
    private static int trackId = 0;
    // Reference to the media player.
    private final MediaPlayerProxy mediaPlayer;
    // The corresponding audio track.
    private final AudioMediaTrack audioTrack;

    /**
     * Create a new audio track adapter
     * @param mediaPlayer the media player proxy used to query and select tracks.
     */
    public AudioTrackAdapter(MediaPlayerProxy mediaPlayer, int index, MediaPlayer.TrackInfo track) {
        this.mediaPlayer = mediaPlayer;
        // createAudioTrack receives this adapter while the constructor is still running, so
        // audioTrack stays unset until this assignment completes.
        this.audioTrack = createAudioTrack(trackId++, index, track);
    }

    /**
     * Create audio track from the track info object.
     * @param id: identifier of the new track.
     * @param trackIndex: index of the track.
     * @param info: TrackInfo of the android media player.
     * @return: An internal audio track.
     */
    public final AudioMediaTrack createAudioTrack(int id, int trackIndex, MediaPlayer.TrackInfo info) {
        // The id becomes its decimal text, so 0 becomes "0". The track's language fills two
        // arguments.
        return new AudioMediaTrack(String.valueOf(id), trackIndex, info.getLanguage(), info.getLanguage(), "",
                Collections.emptyList(), Collections.emptyList(), null,
                this);
    }

    public AudioMediaTrack getAudioTrack() {
        return audioTrack;
    }

    @Override
    public boolean isEnabled() {
        // A track counts as enabled only while its uid equals the audio track the player reports
        // as selected.
        return (audioTrack.getUid() == this.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only enabling has an effect. Passing false leaves the player's selection untouched, so
        // the track stays enabled until another track is selected.
        if (enabled) {
            mediaPlayer.selectTrack(audioTrack.getUid());
        }
    }

    @Override
    public void setTargetQuality(@Nullable AudioQuality quality) {
        // Not supported.
    }

    @Override
    public void setTargetQualities(@Nullable List<AudioQuality> qualities) {
        // Not supported.
    }
}
