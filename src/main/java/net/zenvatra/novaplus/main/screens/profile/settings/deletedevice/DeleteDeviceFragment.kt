/*
 * A confirmation dialog for deleting one device. newInstance stores the device as a parcelable
 * argument, and the dialog title reads it back to show the device name. On confirm, the device is
 * passed to the parent fragment if that parent implements DeleteListener, and the dialog then
 * closes.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.deletedevice

import net.zenvatra.novaplus.base.screens.fragment.BaseDialogFragment
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.model.Device
import org.jetbrains.anko.support.v4.withArguments

class DeleteDeviceFragment : BaseDialogFragment() {

    companion object {
        private const val DEVICE_KEY = "device"

        fun newInstance(device: Device) = DeleteDeviceFragment().withArguments(
            DEVICE_KEY to device
        )
    }

    private fun getDevice(): Device {
        // The !! throws when the fragment was created without going through newInstance, because
        // the argument is then missing.
        return requireArguments().getParcelable(DEVICE_KEY)!!
    }

    override val title: String
        get() = getString(R.string.settings_delete_device_title, getDevice().name)

    override val message: String
        get() = getString(R.string.settings_delete_device_message)

    override val confirmTitle: String
        get() = getString(R.string.settings_delete_device_confirm)

    override fun onConfirm() {
        // The safe cast means a parent that does not implement DeleteListener gets no callback,
        // but the dialog is still dismissed.
        val listener = parentFragment as? DeleteListener
        listener?.onDeviceDelete(getDevice())
        dismiss()
    }

    fun interface DeleteListener {
        fun onDeviceDelete(device: Device)
    }
}
