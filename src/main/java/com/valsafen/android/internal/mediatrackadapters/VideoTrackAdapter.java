package com.valsafen.android.internal.mediatrackadapters;

import android.media.MediaPlayer;

import androidx.annotation.Nullable;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.player.track.mediatrack.InternalMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.VideoMediaTrack;
import com.valsafen.android.internal.player.videoview.trackadapter.mediatrack.MediaPlayerProxy;

import java.util.Collections;
import java.util.List;

/**
 * An adapter that adapt a video track to a media track
 */
public class VideoTrackAdapter implements InternalMediaTrack.Adapter<VideoQuality> {
    private static final String TAG = "VideoTrackAdapter";
    /**
     * Shared by every video adapter in the process and never reset, so ids keep rising across
     * players. The audio and video counters are separate, so the same id can appear in both.
     */
    private static int trackId = 0;
    // Reference to the media player.
    private final MediaPlayerProxy mediaPlayer;
    // The corresponding video track.
    private final VideoMediaTrack videoTrack;

    /**
     * Create a new video track adapter
     * @param mediaPlayer the media player proxy used to query and select tracks.
     */
    public VideoTrackAdapter(MediaPlayerProxy mediaPlayer, int index, MediaPlayer.TrackInfo track) {
        this.mediaPlayer = mediaPlayer;
        // createVideoTrack receives this adapter while the constructor is still running, so
        // videoTrack stays unset until this assignment completes.
        this.videoTrack = createVideoTrack(trackId++, index, track);
    }

    /**
     * Create video track from the track info object.
     * @param id: identifier of the new track.
     * @param trackIndex: index of the track.
     * @param info: TrackInfo of the android media player.
     * @return: An internal video track.
     */
    public final VideoMediaTrack createVideoTrack(int id, int trackIndex, MediaPlayer.TrackInfo info) {
        // The id becomes its decimal text, so 0 becomes "0". The track's language fills two
        // arguments.
        return new VideoMediaTrack(String.valueOf(id), trackIndex, info.getLanguage(), info.getLanguage(), "",
                Collections.emptyList(), Collections.emptyList(), null,
                this);
    }

    public VideoMediaTrack getVideoTrack() {
        return videoTrack;
    }

    @Override
    public boolean isEnabled() {
        // A track counts as enabled only while its uid equals the video track the player reports
        // as selected.
        return videoTrack.getUid() == this.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only enabling has an effect. Passing false leaves the player's selection untouched, so
        // the track stays enabled until another track is selected.
        if (enabled) {
            mediaPlayer.selectTrack(videoTrack.getUid());
        }
    }

    @Override
    public void setTargetQuality(@Nullable VideoQuality quality) {
        // Not supported.
    }

    @Override
    public void setTargetQualities(@Nullable List<VideoQuality> qualities) {
        // Not supported.
    }
}
