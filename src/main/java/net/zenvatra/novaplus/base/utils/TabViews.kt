package net.zenvatra.novaplus.base.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/** A tab's view: its title in the tab's text style. */
fun createTabView(context: Context, title: String): View = TextView(context).apply {
    applyContentBold()
    text = title
    gravity = Gravity.CENTER
}

/** A tab listener that only has to say what a selection does. */
abstract class TabSelectedAdapter : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
