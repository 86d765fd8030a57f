package net.zenvatra.novaplus.navigation

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Opens the list of the account's devices, where one can be removed.
 */
interface DeviceManagementRoute {
    fun openDeviceManagement(fragment: Fragment)

    fun openDeviceManagementFromActivity(activity: Activity)

    fun open(activity: Activity) = openDeviceManagementFromActivity(activity)
}
