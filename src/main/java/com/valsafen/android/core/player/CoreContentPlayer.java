/*
 * Extends the basic player contract with bridge-level accessors that use primitive and string
 * forms. These include the ready state as an int, preload as a string, program date time as epoch
 * milliseconds, and time ranges through bridge types. It also exposes bridges for ABR, video,
 * audio and text track lists and metrics. initJs wires the player to a configuration, media player
 * container and HTTP client bridge, and player events flow out through a single EventsListener.
 */
package com.valsafen.android.core.player;

import androidx.annotation.o0;
import androidx.annotation.q0;

import com.valsafen.android.core.jsenv.http.HttpClientBridge;
import com.valsafen.android.core.player.abr.AbrControllerBridge;
import com.valsafen.android.core.player.configuration.PlayerConfiguration;
import com.valsafen.android.core.player.metrics.MetricsBridge;
import com.valsafen.android.core.player.track.MediaPlayerContainer;
import com.valsafen.android.core.player.track.MediaTrackListBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackListBridge;

public interface CoreContentPlayer extends BasicContentPlayer {

    int getReadyStateNum();

    TimeRanges getSeekableBridge();

    TimeRanges getPlayedBridge();

    TimeRanges getBufferedBridge();

    /**
     * String-based overload of setSource: the source arrives as a string, and the result is
     * reported as a String through a required Callback.
     */
    void setSource(@q0 String sourceJson, @q0 String receivedNowDate, @o0 Callback<String> callback);

    void reset(@o0 Callback<String> resetPromiseCallback);

    void destroy(@o0 Callback<String> destroyPromiseCallback);

    /**
     * Returns a boxed Long, so an implementation can report no program date time as null; the
     * setter takes a primitive and cannot clear it.
     */
    Long getCurrentProgramDateTimeEpoch();

    void setCurrentProgramDateTimeEpoch(long epochMs);

    String getPreloadString();

    void setPreloadString(String preloadTypeString);

    AbrControllerBridge getAbrControllerBridge();

    MediaTrackListBridge getVideoTrackListBridge();

    MediaTrackListBridge getAudioTrackListBridge();

    TextTrackListBridge getTextTrackListBridge();

    MetricsBridge getMetricsBridge();

    void initJs(PlayerConfiguration config, MediaPlayerContainer container, HttpClientBridge httpClientBridge);

    /**
     * Registers the single receiver for the callbacks declared in EventsListener below.
     */
    void setEventsListener(EventsListener eventsListener);

    /**
     * Player events pushed out of the core. Most carry the state they report, such as current
     * time, volume and muted flag, playback rate, duration, or width and height.
     */
    public interface EventsListener {

        void onTimeUpdate(double currentTime);

        void onError(int errorCode, String errorMessage);

        void onMediaEncrypted(String initDataType, String initData);

        /**
         * Content protection failures carry the key-system error, DRM type, HTTP status, response
         * body, URL and retry count in one call.
         */
        void onContentProtectionError(int keySystemErrorCode, String keySystemErrorMessage,
                                      String drmType, int httpStatusCode, String responseBody,
                                      String url, int retryCount);
        void onContentProtectionSuccess();

        void onSegmentNotFound(double time, String url, int responseCode);

        void onNoSupportedRepresentationFound();

        void onSeeking(double currentTime);

        void onSeeked(double currentTime);

        void onPlay();

        void onPause();

        void onProgress();

        void onReadyStateChange(double currentTime, int readyState);

        void onWaiting();

        void onVolumeChange(double volume, boolean muted);

        void onPlaying();

        void onRateChange(double playbackRate);

        void onEnded();

        void onLoadStart();

        void onCanPlay();

        void onCanPlayThrough();

        void onLoadedData();

        void onLoadedMetadata();

        void onDurationChange(double duration);

        void onResize(int width, int height);
    }
}
