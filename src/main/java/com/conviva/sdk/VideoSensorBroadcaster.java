/*
 * Turns video-session events into Android broadcast Intents addressed to the host app's own
 * package. One shared instance is created lazily from the application context and held in a public
 * static field, and it keeps that context only through a WeakReference. Both sendEvent overloads
 * delegate to broadcastEvent. That method fills the Intent with the event name, the app-session
 * ids, track-session state, content metadata and player-session fields, then adds extras from the
 * caller's map according to the event type. Any exception along the way is printed and the event
 * is dropped, so it never reaches the caller.
 */
package com.conviva.sdk;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VideoSensorBroadcaster  {

    /**
     * Each constant carries the string that broadcastEvent puts in the "name" extra. toString
     * returns that same string, so concatenation or String.valueOf yields it rather than the
     * constant's name.
     */
    public enum EventType2 {
        // sdk init
        VIDEO_EVENTS_SDK_INIT("c3.sdk.init"),
        // custom event
        VIDEO_EVENTS_SDK_CUSTOM_EVENT("c3.sdk.custom_event"),
        // player state
        VIDEO_EVENTS_PLAYBACK_START("c3.video.attempt"),
        VIDEO_EVENTS_PLAYBACK_ENDED("c3.video.end"),
        VIDEO_EVENTS_PLAYBACK_METRIC_PLAY_STATE("c3.video.play"),
        VIDEO_EVENTS_PLAYBACK_METRIC_BUFFERING_STATE("c3.video.buffering"),
        VIDEO_EVENTS_PLAYBACK_METRIC_PAUSE_STATE("c3.video.pause"),
        VIDEO_EVENTS_PLAYBACK_METRIC_PLAYBACK_ERROR("c3.video.error"),
        VIDEO_EVENTS_PLAYBACK_METRIC_PLAYBACK_BITRATE("c3.video.bitrate_switch"),
        VIDEO_EVENTS_CONTENT_INFO("c3.video.set_content_info"),
        VIDEO_EVENTS_VIDEO_CUSTOM_EVENT("c3.video.custom_event"),
        /**
         * The two ad-break constants share the custom-event branch in broadcastEvent, so their
         * extras come from the "name" and "attr" entries.
         */
        VIDEO_EVENTS_AD_BREAK_START("c3.ad.ad_break_start"),
        VIDEO_EVENTS_AD_BREAK_END("c3.ad.ad_break_end"),
        VIDEO_EVENTS_CLOSED_CAPTIONS_LANGUAGE_CHANGE("c3.video.closed_captions_language_changed"),
        VIDEO_EVENTS_AUDIO_LANGUAGE_CHANGE("c3.video.audio_language_changed"),
        VIDEO_EVENTS_SUBTITLE_LANGUAGE_CHANGE("c3.video.subtitle_language_changed");

        private String value;

        private EventType2(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * The field is public and non-final, so getInstance returns whatever is stored here, which is
     * null until getOrCreate or an outside assignment sets it.
     */
    public static VideoSensorBroadcaster instance;

    /**
     * Held weakly so that the statically held broadcaster does not keep the Context alive. Once
     * the Context is collected, broadcastEvent still builds the Intent but sends nothing.
     */
    public final WeakReference<Context> contextRef;

    /**
     * Unlike getOrCreate, this never creates an instance, so callers must handle null.
     */
    public static VideoSensorBroadcaster getInstance() {
        return instance;
    }

    public VideoSensorBroadcaster(Context context){
        contextRef = new WeakReference<>(context);
    }

    /**
     * This method checks if a VideoSensorBroadcaster instance exists. If it does, this method returns the VideoSensorBroadcaster instance.
     * if it doesn't, this method creates a VideoSensorBroadcaster and then return it to the caller
     */
    public static VideoSensorBroadcaster getOrCreate(Context context){

        // The first call fixes the instance, and later calls ignore their context argument. The
        // context must be non-null on that first call, since getApplicationContext is called on
        // it.
        if (instance == null) {
            instance = new VideoSensorBroadcaster(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * This method allows caller to send any Video sensor event without any video session key values to VideoSensorIntent broadcast receiver
     */
    public void sendEvent(EventType2 eventType, ClientAppSession clientAppSession) {
        // With a null track session the state argument is never read, so -1 has no effect, and
        // only the name and client ids are sent.
        broadcastEvent(eventType, clientAppSession, null, -1, null);
    }

    /**
     * This method allows caller to send any Video sensor event with video session key values to VideoSensorIntent broadcast receiver
     */
    public void sendEvent(EventType2 eventType, ClientAppSession clientAppSession, com.conviva.session.Session2 trackSession, int trackSessionState) {
        // A negative trackSessionState leaves out the "st" extra while still sending the session
        // id and state string.
        broadcastEvent(eventType, clientAppSession, trackSession, trackSessionState, null);
    }

    /**
     * This method allows caller to send any Video sensor event with video session key values, and additional extra data to VideoSensorIntent
     * broadcast receiver.
     */
    public void broadcastEvent(EventType2 eventType, ClientAppSession clientAppSession, com.conviva.session.Session2 trackSession, int trackSessionState, Map<String, Object> other) {
        try {
            // Receivers match on this action, and setPackage near the end limits delivery to this
            // app's own package.
            Intent intent = new Intent("com.conviva.apptracker.VIDEO_SENSOR_INTENT");
            // basic params
            intent.putExtra("name", String.valueOf(eventType.getValue()));
            if (clientAppSession != null ) {
                intent.putExtra("iid", clientAppSession.getInstanceId());
                intent.putExtra("clid", clientAppSession.getClientId());
            }

            // video track session
            if (trackSession != null ) {
                intent.putExtra("sid", trackSession.getSessionId());
                // Only values of 0 and up are sent, so -1 means no state.
                if (trackSessionState >= 0) {
                    intent.putExtra("st", trackSessionState);
                }
                intent.putExtra("sst", trackSession.getSessionStateString());
                com.conviva.api.ContentMetadata tags = trackSession.getContentMetadata();
                if (tags != null) {
                    // Asset, program, video id, URL, live flag and client level are added only for
                    // video sessions. Ad sessions skip them but can still carry tags below.
                    if (trackSession.isVideoSession()) {
                        if (tags.assetName != null) {
                            intent.putExtra("an", tags.assetName);
                        }
                        if (tags.programName != null) {
                            intent.putExtra("pn", tags.programName);
                        }
                        if (tags.videoId != null) {
                            intent.putExtra("vid", tags.videoId);
                        }
                        if (tags.streamUrl != null) {
                            intent.putExtra("url", tags.streamUrl);
                        }

                        // UNKNOWN sends no "lv", VOD sends false and LIVE sends true. Any other
                        // content type also leaves "lv" out.
                        if (!tags.contentType.equals(com.conviva.api.ContentMetadata.ContentType.UNKNOWN)) {
                            if (tags.contentType.equals(com.conviva.api.ContentMetadata.ContentType.VOD)) {
                                intent.putExtra("lv", false);
                            } else if (tags.contentType.equals(com.conviva.api.ContentMetadata.ContentType.LIVE)) {
                                intent.putExtra("lv", true);
                            }
                        }
                        // A client level of -1 or lower counts as unset and is left out.
                        int contentCl = tags.clientLevel;
                        if (contentCl > -1) {
                            intent.putExtra("cl", contentCl);
                        }
                    }
                    if (trackSession.isVideoSession() || trackSession.isAdSession()) {
                        if (tags.tags != null) {
                            if (!tags.tags.isEmpty()) {
                                // The tag map is cast to HashMap so it goes in as a Serializable
                                // extra. Another Map type fails the cast, and the outer catch
                                // drops the whole event.
                                HashMap<String, String> sendingTags = (HashMap) tags.tags;
                                intent.putExtra("tags", sendingTags);
                            }
                        }
                    }
                }
                // pre-defined track session attributes
                com.conviva.session.SessionContext context = trackSession.getSessionContext();
                // Each player-session field is added only when it is non-null.
                if (context != null ) {
                    PlayerSession playerInfo = context.getPlayerSession();
                    if (playerInfo != null ) {
                        if(playerInfo.getTitle() != null)
                            intent.putExtra("mn", playerInfo.getTitle());

                        if(playerInfo.getFormat() != null)
                            intent.putExtra("mv", playerInfo.getFormat());

                        if(playerInfo.getStreamUrl() != null)
                            intent.putExtra("fw", playerInfo.getStreamUrl());

                        if(playerInfo.getAssetName() != null)
                            intent.putExtra("fwv", playerInfo.getAssetName());
                    }
                }
            }

            // The map is read only for the event types listed below, and every other type ignores
            // it.
            if (other != null && !other.isEmpty()) {
                switch (eventType) {
                    // custom events
                    case VIDEO_EVENTS_SDK_CUSTOM_EVENT:
                    case VIDEO_EVENTS_VIDEO_CUSTOM_EVENT:
                    case VIDEO_EVENTS_AD_BREAK_START:
                    case VIDEO_EVENTS_AD_BREAK_END:
                        // The "name" value must be non-null when the key is present, because
                        // toString is called on it.
                        if (other.containsKey("name")) {
                            intent.putExtra("cen", other.get("name").toString());
                        }
                        if (other.containsKey("attr")) {
                            HashMap<String, String> eventAttributes = (HashMap) other.get("attr");
                            intent.putExtra("ced", eventAttributes);
                        }
                        break;
                    // content info
                    case VIDEO_EVENTS_CONTENT_INFO:
                        // An "old" entry is added only together with "new", so "old" on its own is
                        // ignored.
                        if (other.containsKey("new")) {
                            HashMap<String, String> streamMetadata = (HashMap) other.get("new");
                            intent.putExtra("newsc", streamMetadata);

                            if (other.containsKey("old")) {
                                HashMap<String, String> oldStreamMetadata = (HashMap) other.get("old");
                                intent.putExtra("oldsc", oldStreamMetadata);
                            }
                        }
                        break;
                    // playback bitrate info
                    case VIDEO_EVENTS_PLAYBACK_METRIC_PLAYBACK_BITRATE:
                        if (other.containsKey("br")) {
                            // The value must print as a plain integer. For example, Integer 1500
                            // gives "1500", which parses to 1500, while Double 1500.0 gives
                            // "1500.0", throws NumberFormatException and aborts the broadcast in
                            // the catch below.
                            int bitrate = Integer.parseInt(String.valueOf(other.get("br")));
                            intent.putExtra("br", bitrate);
                        }
                        if (other.containsKey("avgbr")) {
                            int avgBitrate = Integer.parseInt(String.valueOf(other.get("avgbr")));
                            intent.putExtra("avgbr", avgBitrate);
                        }
                        if (other.containsKey("new")) {
                            HashMap<String, String> sendingMetadata = (HashMap) other.get("new");
                            intent.putExtra("newsc", sendingMetadata);
                            if (other.containsKey("old")) {
                                HashMap<String, String> oldSendingMetadata = (HashMap) other.get("old");
                                intent.putExtra("oldsc", oldSendingMetadata);
                            }
                        }
                        break;
                    // error
                    case VIDEO_EVENTS_PLAYBACK_METRIC_PLAYBACK_ERROR:
                        if (other.containsKey("err")) {
                            intent.putExtra("err", other.get("err").toString());
                        }
                        if (other.containsKey("ft")) {
                            // parseBoolean gives true only for "true" in any letter case, so "yes"
                            // or 1 sends false.
                            boolean isFatalErr = Boolean.parseBoolean(String.valueOf(other.get("ft")));
                            intent.putExtra("ft", isFatalErr);
                        }
                        break;

                    default:
                        break;
                }
            }

            // When the weakly held Context is gone, the Intent is built but not sent.
            if (contextRef != null && contextRef.get() != null) {
                intent.setPackage(contextRef.get().getPackageName());
                contextRef.get().sendBroadcast(intent);
            }
        } catch (Exception ex) {
            // Failures such as a bad cast or number parse above are printed here, and no broadcast
            // goes out for this event.
            ex.printStackTrace();
        }
    }
}
