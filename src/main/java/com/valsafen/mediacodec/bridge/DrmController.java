/*
 * Contract for opening a DRM session under a tag, delivered asynchronously through a callback, and
 * for creating offline licenses from init data.
 */
package com.valsafen.mediacodec.bridge;

import com.valsafen.android.core.player.Callback;
import com.valsafen.android.internal.drm.AutoplayDataHandler;

public interface DrmController {
    AutoplayDataHandler openSession(String tag, Callback<DrmSession> callback);
    void setCreatingOfflineLicense();
    boolean createDrmOfflineSession(byte[] drmInitData);
}
