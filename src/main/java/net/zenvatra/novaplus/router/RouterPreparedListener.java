/*
 * Passes each media player prepared callback straight to a static handler on RouterActivity and
 * keeps no state itself.
 */
package net.zenvatra.novaplus.router;

import android.media.MediaPlayer;

public final class RouterPreparedListener implements MediaPlayer.OnPreparedListener {
    public RouterPreparedListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        RouterActivity.onMediaPlayerPrepared(player);
    }

    public RouterPreparedListener(int i) {
    }
}
