/*
 * Holds only a private log tag constant and declares no other members.
 */
package com.valsafen.android.core.player.drm;

import org.jetbrains.annotations.l;

public final class NativeAesDecryptorFactoryKt  {
   @l
   private static final String TAG = "NativeAesFactory";
}
