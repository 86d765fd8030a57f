package com.valsafen.android.internal.cast;

import com.google.android.gms.cast.MediaTrack;

import java.util.List;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0016\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\b\u00e6\u0080\u0001\u0018\u00002\u00020\u0001J%\u0010\b\u001a\u00020\u00072\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u00022\u0006\u0010\u0006\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\b\u0010\t\u00f8\u0001\0\u0082\u0002\u0006\n\u0004\b!0\u0001\u00a8\u0006\n\u00c0\u0006\u0001", d2 = { "Lcom/valsafen/android/internal/cast/A;", "", "", "Lcom/google/android/gms/cast/MediaTrack;", "tracks", "", "activeTrackIds", "", "a", "(Ljava/util/List;[J)V", "cast_unifiedAndroidRelease" }, k = 1, mv = { 1, 8, 0 })
public interface TrackChangeListener  {

    /**
     * @param tracks The tracks.
     * @param activeTrackIds The array of active track ids.
     */
    void onTracksChanged(@NotNull List<MediaTrack> tracks, @NotNull long[] activeTrackIds);

} // end interface TrackChangeListener
