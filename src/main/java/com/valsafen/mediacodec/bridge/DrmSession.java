package com.valsafen.mediacodec.bridge;

import com.valsafen.android.internal.util.Result;

import java.nio.ByteBuffer;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 8, 0},
   k = 1,
   xi = 48,
   d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0012\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001:\u0001\u0018J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH&J\u000e\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00070\u000bH&J\u001e\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u00070\u000b2\u0006\u0010\r\u001a\u00020\u00032\u0006\u0010\u000e\u001a\u00020\u000fH&J\u0014\u0010\u0010\u001a\u000e\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u00120\u0011H&J\u000e\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00070\u000bH&J\u0010\u0010\u0014\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH&J\b\u0010\u0015\u001a\u00020\u0007H&J\u0016\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00070\u000b2\u0006\u0010\u0017\u001a\u00020\u000fH&R\u0012\u0010\u0002\u001a\u00020\u0003X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\u00f8\u0001\0\u0082\u0002\u0006\n\u0004\b!0\u0001\u00a8\u0006\u0019\u00c0\u0006\u0001"},
   d2 = {"Lcom/valsafen/mediacodec/bridge/DrmSession;", "", "id", "", "getId", "()I", "addEventsListener", "", "listener", "Lcom/valsafen/mediacodec/bridge/DrmSession$EventsListener;", "close", "Lcom/valsafen/android/internal/util/Result;", "generateRequest", "dataType", "data", "", "queryKeyStatus", "", "", "remove", "removeEventsListener", "setCreatingOfflineLicense", "update", "keys", "EventsListener", "fmp4-player_release"}
)
public interface DrmSession {
   int getId();

   @NotNull
   Result<Unit> remove();

   @NotNull
   Result<Unit> close();

   @NotNull
   Result<Unit> generateRequest(int dataType, @NotNull byte[] data);

   @NotNull
   Result<Unit> update(@NotNull byte[] keys);

   @NotNull
   Map<String, String> queryKeyStatus();

   void addEventsListener(@NotNull EventsListener listener);

   void removeEventsListener(@NotNull EventsListener listener);

   void setCreatingOfflineLicense();

   @Metadata(
      mv = {1, 8, 0},
      k = 1,
      xi = 48,
      d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\b\u0010\u0004\u001a\u00020\u0003H&J\u0018\u0010\u0005\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH&\u00f8\u0001\0\u0082\u0002\u0006\n\u0004\b!0\u0001\u00a8\u0006\n\u00c0\u0006\u0001"},
      d2 = {"Lcom/valsafen/mediacodec/bridge/DrmSession$EventsListener;", "", "onClose", "", "onKeysUpdated", "onMessage", "type", "", "message", "Ljava/nio/ByteBuffer;", "fmp4-player_release"}
   )
   public interface EventsListener {
      void onMessage(@NotNull String type, @NotNull ByteBuffer message);

      void onKeysUpdated();

      void onClose();
   }
}
