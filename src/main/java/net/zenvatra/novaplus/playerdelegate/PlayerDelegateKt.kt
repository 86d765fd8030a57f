/*
 * Extension creators that wrap an activity or a fragment in the matching PlayerScreen variant,
 * ready to pass to attachScreen.
 */
package net.zenvatra.novaplus.playerdelegate

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/*******************************************************************************
 *************************     Creators    *************************************
 *******************************************************************************/

fun AppCompatActivity.activityScreen() = PlayerScreen.ActivityScreen(this)

/**
 * Wraps the fragment itself rather than its host activity.
 */
fun Fragment.fragmentScreen() = PlayerScreen.FragmentScreen(this)
