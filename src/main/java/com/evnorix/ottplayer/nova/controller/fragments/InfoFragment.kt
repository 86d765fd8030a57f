/*
 * A settings page that shows the text info of the player's analytics collectors, and goes back to
 * the settings page on back.
 */
package com.evnorix.ottplayer.nova.controller.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Shows the information of the player's analytics collectors.
 */
internal class InfoFragment : BaseNovaFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    /**
     * Collectors whose getInfo returns null are skipped, and the rest are separated by a blank
     * line. The cast relies on the TextView made in onCreateView.
     */
    override fun bindMediaInfo() {
        (view as TextView).text = player.getAnalyticsCollectors().mapNotNull { it.getInfo() }.joinToString("\n\n")
    }

    /**
     * Returning true marks back as handled after swapping in a new settings page.
     */
    override fun onBackPressed(): Boolean {
        controller.showFragment(SettingsFragment())
        return true
    }
}
