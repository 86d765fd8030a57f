/*
 * Loads the account's devices on creation and removes one on request. It publishes Loading, Loaded
 * or Failed through a StateFlow.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.devicemanagement

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.main.model.Device
import net.zenvatra.novaplus.main.model.repository.ChannelRepository

/**
 * Loading is the first state, and it holds again while a removal or reload runs.
 */
sealed class DeviceManagementState {
    object Loading : DeviceManagementState()

    data class Loaded(val devices: List<Device>) : DeviceManagementState()

    object Failed : DeviceManagementState()
}

interface DeviceManagementActions {
    fun showDeleteDeviceDialog(device: Device)

    fun onBackPressed()
}

/**
 * The account's devices; removing one signs it out of the account.
 */
class DeviceManagementViewModel(private val devicesRepository: ChannelRepository) : BaseViewModel2() {

    private val devices = MutableStateFlow<DeviceManagementState>(DeviceManagementState.Loading)
    val state: StateFlow<DeviceManagementState> = devices

    init {
        load()
    }

    /**
     * Shows Loading first. The list reloads in finally whether unregistering worked or threw, and
     * any exception still propagates after that.
     */
    fun deleteDevice(deviceId: String) = launch {
        devices.value = DeviceManagementState.Loading
        try {
            devicesRepository.unregisterDevice(deviceId)
        } finally {
            load()
        }
    }

    /**
     * A failure sets Failed and rethrows, leaving the error to the launching scope.
     */
    private fun load() = launch {
        try {
            devices.value = DeviceManagementState.Loaded(devicesRepository.getDevices())
        } catch (e: Exception) {
            devices.value = DeviceManagementState.Failed
            throw e
        }
    }
}
