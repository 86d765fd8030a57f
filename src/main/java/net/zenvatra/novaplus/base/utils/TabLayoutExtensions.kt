package net.zenvatra.novaplus.base.utils

import com.google.android.material.tabs.TabLayout
import net.zenvatra.novaplus.base.R
import org.jetbrains.anko.design._AppBarLayout

/**
 * A scrollable row of tabs at the bottom of the app bar, in the app's colours.
 */
fun _AppBarLayout.createTabLayout(): TabLayout = TabLayout(context).apply {
    tabMode = TabLayout.MODE_SCROLLABLE
    val content = context.getColor(R.color.content)
    setTabTextColors(context.getColor(R.color.info), content)
    setSelectedTabIndicatorColor(context.getColor(R.color.accent))
    setBackgroundColor(context.getColor(R.color.background))
}.also { addView(it) }
