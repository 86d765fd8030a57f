package net.zenvatra.novaplus.main.screens.profile.tvconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.screens.viewmodel.LiveEvent
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.main.model.DeviceActivation
import net.zenvatra.novaplus.main.model.repository.ContentRepository

/**
 * Pairs a TV with the code it shows. A code the backend refuses becomes an error for the screen's
 * dialog.
 */
class TvConnectViewModel(private val deviceActivationRepository: ContentRepository) : BaseViewModel2() {

    private val state = MutableLiveData<ResourceState<DeviceActivation>>(ResourceState.Idle)
    val deviceState: LiveData<ResourceState<DeviceActivation>> = state

    /** The backend's refusals of a code. */
    val errors = LiveEvent<ApiException>()

    fun submitCode(code: String) = launch {
        state.value = ResourceState.Loading
        try {
            state.value = ResourceState.Success(deviceActivationRepository.activateDevice(code))
        } catch (e: ApiException) {
            state.value = ResourceState.Idle
            errors.postValue(e)
        }
    }
}
