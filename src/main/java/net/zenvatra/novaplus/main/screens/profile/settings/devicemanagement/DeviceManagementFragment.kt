/*
 * Shows the device management Compose screen, giving it the view model's state and this fragment
 * as its action handler. A delete request from the screen opens a DeleteDeviceFragment dialog, and
 * its confirmation comes back through onDeviceDelete, which asks the view model to delete that
 * device by id.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.devicemanagement

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.UiComposable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.main.model.Device
import net.zenvatra.novaplus.main.screens.profile.settings.deletedevice.DeleteDeviceFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceManagementFragment : BaseComposeFragment(), DeleteDeviceFragment.DeleteListener,
    DeviceManagementActions {

    private val viewModel: DeviceManagementViewModel by viewModel()
    private val compositeEventObserver: CompositeEventObserver by inject()

    override fun showDeleteDeviceDialog(device: Device) {
        // The dialog goes on the child fragment manager, tagged with its class name.
        DeleteDeviceFragment.newInstance(device)
            .show(childFragmentManager, DeleteDeviceFragment::class.java.name)
    }

    override fun onDeviceDelete(device: Device) {
        viewModel.deleteDevice(device.id)
    }

    override fun onBackPressed() {
        // Back closes the whole activity rather than returning to a previous fragment.
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        compositeEventObserver.observe(this, viewModel)
    }

    @UiComposable
    @Composable
    override fun FragmentContent() {
        // Collection pauses while the lifecycle is below STARTED, so updates arrive only while the
        // screen is visible.
        val state by viewModel.state.collectAsStateWithLifecycle()
        DeviceManagementScreen(state, this)
    }
}
