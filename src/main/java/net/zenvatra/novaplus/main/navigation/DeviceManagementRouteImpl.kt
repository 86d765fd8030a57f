/*
 * Opens the device management screen by hosting DeviceManagementFragment inside the shared
 * FragmentActivity. It can be started from either a fragment or an activity.
 */
package net.zenvatra.novaplus.main.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.screens.profile.settings.devicemanagement.DeviceManagementFragment
import net.zenvatra.novaplus.navigation.DeviceManagementRoute

class DeviceManagementRouteImpl : DeviceManagementRoute {

    /**
     * FragmentActivity receives the fragment as its class name. The intent is built from the
     * fragment's host activity, but the fragment itself starts it.
     */
    override fun openDeviceManagement(fragment: Fragment) {
        val name = DeviceManagementFragment::class.java.name
        fragment.startActivity(
                FragmentActivity.createIntent(fragment.activity, FragmentActivity::class.java, name, null, null, false)
        )
    }

    /**
     * Builds the same intent as openDeviceManagement, using the given activity both to create the
     * intent and to start it.
     */
    override fun openDeviceManagementFromActivity(activity: Activity) {
        val name = DeviceManagementFragment::class.java.name
        activity.startActivity(
                FragmentActivity.createIntent(activity, FragmentActivity::class.java, name, null, null, false)
        )
    }
}
