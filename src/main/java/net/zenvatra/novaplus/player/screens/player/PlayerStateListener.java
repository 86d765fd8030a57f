/*
 * Single-method callback through which a PlayerState is handed to an implementer.
 */
package net.zenvatra.novaplus.player.screens.player;

import org.jetbrains.annotations.l;

public interface PlayerStateListener {
    void onStateChanged(@l PlayerState state);
}
