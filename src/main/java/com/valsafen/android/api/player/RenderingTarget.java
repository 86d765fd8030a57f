package com.valsafen.android.api.player;

import org.jetbrains.annotations.a;

/**
 * Chooses the Android view that video is rendered into; CUSTOM needs extra setup code before a
 * Player can use it.
 */
public enum RenderingTarget {
    /**
     * A {@link android.view.SurfaceView SurfaceView} is used as rendering target.
     */
    SURFACE_VIEW,
    /**
     * A {@link android.view.TextureView TextureView} is used as rendering target, regardless of the loaded content-source.
     */
    TEXTURE_VIEW,
    /**
     * This option allows a custom rendering target approach.<br>
     * Its use requires additional code in order to set up a custom rendering target for a {@link com.valsafen.android.api.player.Player Player}.
     */
    @a.c
    CUSTOM;
}
