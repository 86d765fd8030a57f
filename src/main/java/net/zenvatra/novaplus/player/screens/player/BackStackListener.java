/*
 * Bridges FragmentManager.o callbacks to a PlayerScreen: c() makes the screen refresh its state,
 * while a and b ignore their fragment and flag.
 */
package net.zenvatra.novaplus.player.screens.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class BackStackListener implements FragmentManager.o {
    /**
     * Screen passed to PlayerScreen.refreshState on every c() call.
     */
    public final PlayerScreen host;

    public BackStackListener(PlayerScreen playerScreen) {
        this.host = playerScreen;
    }

    @Override // androidx.fragment.app.FragmentManager.o
    public final void c() {
        PlayerScreen.refreshState(this.host);
    }

    @Override // androidx.fragment.app.FragmentManager.o
    public void a(Fragment fragment, boolean isPop) {
    }

    @Override // androidx.fragment.app.FragmentManager.o
    public void b(Fragment fragment, boolean isPop) {
    }
}
