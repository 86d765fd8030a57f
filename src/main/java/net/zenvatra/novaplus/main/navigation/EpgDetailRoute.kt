/*
 * Opens the EPG detail screen for one programme item, passing the item and its live flag as
 * fragment arguments through navigateWithArgs.
 */
package net.zenvatra.novaplus.main.navigation

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.main.screens.epg.detail.EpgDetailFragment
import net.zenvatra.novaplus.navigation.FragmentArgsNavigator

fun FragmentArgsNavigator.openEpgDetail(fragment: Fragment, item: DailyEpgProgram.Item, isLive: Boolean) {
    navigateWithArgs(fragment, EpgDetailFragment.createArguments(item, isLive))
}
