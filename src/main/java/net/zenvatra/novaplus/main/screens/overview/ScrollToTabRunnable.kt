/*
 * Scrolls a TabLayout to a given tab when run.
 */
package net.zenvatra.novaplus.main.screens.overview

import android.view.View
import com.google.android.material.tabs.TabLayout

class ScrollToTabRunnable(
    private val view: View,
    private val tabLayout: TabLayout,
    private val tab: TabLayout.Tab,
) : Runnable {
    override fun run() {
        // tab.position is read at run time, and an offset of 0f lands exactly on that tab.
        tabLayout.setScrollPosition(tab.position, 0f, true)
    }
}
