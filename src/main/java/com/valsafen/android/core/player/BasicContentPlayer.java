/*
 * Contract for a content player. It exposes playback state (current time, rate, volume, mute,
 * ready state, ended and seeking flags), seekable, played and buffered time ranges, video size,
 * source, surface and preload settings. Source changes, destroy and reset complete asynchronously
 * and report through a ResultCallback.
 */
package com.valsafen.android.core.player;

import android.view.Surface;

import androidx.annotation.o0;
import androidx.annotation.q0;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.Date;

public interface BasicContentPlayer {

    @o0
    Abr getAbr();

    boolean isPaused();

    /**
     * Reads the playback position; setCurrentTime on the next line moves it, and isSeeking reports
     * whether that move is still in progress.
     */
    double getCurrentTime();

    void setCurrentTime(double currentTime);

    boolean isSeeking();

    double getPlaybackRate();

    void setPlaybackRate(double playbackRate);

    @o0
    ReadyState getReadyState();

    boolean isEnded();

    @o0
    com.valsafen.android.api.timerange.TimeRanges getSeekable();

    @o0
    com.valsafen.android.api.timerange.TimeRanges getPlayed();

    @o0
    com.valsafen.android.api.timerange.TimeRanges getBuffered();

    void play();

    void pause();

    double getDuration();

    double getVolume();

    void setVolume(double volume);

    boolean isMuted();

    void setMuted(boolean muted);

    @q0
    SourceDescription getSource();

    /**
     * Loads a new source under the given player configuration and reports completion through the
     * callback rather than by return.
     */
    void setSource(@q0 SourceDescription source,
                   @o0 ValsaFenConfig configuration,
                   @q0 ResultCallback<Void> callback);

    void setSurface(@q0 Surface surface);

    int getVideoWidth();

    int getVideoHeight();

    @o0
    PreloadType getPreload();

    void setPreload(@o0 PreloadType preloadType);

    /**
     * Program date time as a Date, which may be absent; the setter accepts an absent value as
     * well.
     */
    @q0
    Date getCurrentProgramDateTime();

    void setCurrentProgramDateTime(@q0 Date currentProgramDateTime);

    void setAspectRatio(AspectRatio aspectRatio);

    @o0
    Metrics getMetrics();

    @q0
    String getError();

    @o0
    HespApi getHespApi();

    /**
     * Teardown and reset are asynchronous; each signals completion through the supplied callback.
     */
    void destroy(@q0 ResultCallback<Void> callback);

    void reset(@q0 ResultCallback<Void> callback);
}
