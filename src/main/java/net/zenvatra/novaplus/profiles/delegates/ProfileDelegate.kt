package net.zenvatra.novaplus.profiles.delegates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import net.zenvatra.novaplus.domain.profiles.ForgottenPin
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.profiles.domain.SelectUserProfileUseCase

/**
 * What a screen that selects profiles asks of its controller: the PIN screens to show, and the
 * profiles that a PIN entered on them selected.
 */
interface ProfileDelegateBase {
    fun pinRequests(): Flow<PinRequest>

    fun onPinEntered(profileId: String)

    data class PinRequest(val profileId: String, val forgottenPin: ForgottenPin?)
}

/**
 * Selects a profile; a profile with a PIN goes through the PIN screen first, which selects it with
 * the PIN entered there and hands its id back.
 */
class ProfileDelegate(
    private val selectUserProfileUseCase: SelectUserProfileUseCase,
    private val forgottenPin: ForgottenPin? = null,
) : ProfileDelegateBase {
    private val pinRequests = MutableSharedFlow<ProfileDelegateBase.PinRequest>(extraBufferCapacity = 1)
    private val selections = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The profiles selected, by id. */
    val selectedProfiles: Flow<String> = selections

    suspend fun selectProfile(profile: Profile2) {
        if (profile.lockType == Profile2.LockType.PIN) {
            pinRequests.emit(ProfileDelegateBase.PinRequest(profile.id, forgottenPin))
        } else {
            selectUserProfileUseCase(profile.id, null)
            selections.emit(profile.id)
        }
    }

    override fun pinRequests(): Flow<ProfileDelegateBase.PinRequest> = pinRequests

    override fun onPinEntered(profileId: String) {
        selections.tryEmit(profileId)
    }
}
