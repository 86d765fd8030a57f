/*
 * Registers a content protection integration identifier for a key system.
 */
package com.valsafen.android.core.player.drm;

import androidx.annotation.o0;

public interface ContentProtectionIntegrationBridge {

    void registerContentProtectionIntegration(@o0 String integrationId, @o0 String keySystem);
}
