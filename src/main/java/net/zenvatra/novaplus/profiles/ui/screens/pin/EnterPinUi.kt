package net.zenvatra.novaplus.profiles.ui.screens.pin

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.domain.exception.InvalidPinException
import net.zenvatra.novaplus.profiles.domain.SelectUserProfileUseCase

sealed class EnterPinState {
    abstract val pin: String
    abstract val isBadPin: Boolean
    abstract val forgotPinText: String?

    /**
     * The PIN typed so far, whether the last one was refused, and the forgotten-PIN page with the
     * text of its button (none when there is no such page).
     */
    data class Content(
        override val pin: String,
        override val isBadPin: Boolean,
        val forgottenPinUrl: String?,
        override val forgotPinText: String?,
    ) : EnterPinState()

    /** A new PIN was set; the screen hands it back. */
    data class RequestNewPin(val newPin: String?) : EnterPinState() {
        override val pin = ""
        override val isBadPin = false
        override val forgotPinText: String? = null
    }
}

/**
 * The PIN screen: a full PIN selects the profile with it; a wrong one is refused and typed anew.
 */
class EnterPinUi(
    private val args: EnterPinArgs,
    private val selectUserProfile: SelectUserProfileUseCase,
    private val webRouter: WebRouter,
    private val context: Context,
) : BaseViewModel2() {

    private val content = MutableStateFlow(EnterPinState.Content("", false, args.forgottenPin?.url, args.forgottenPin?.text))
    val state: StateFlow<EnterPinState?> = content

    private val acceptedPins = MutableSharedFlow<String>(replay = 1)

    /** The PIN that selected the profile. */
    val pinFlow: Flow<String> = acceptedPins

    fun submitPin(pin: String) {
        content.update { it.copy(pin = pin, isBadPin = false) }
        if (pin.length < PIN_LENGTH) return
        launch {
            try {
                selectUserProfile(args.profileId, pin)
                acceptedPins.emit(pin)
            } catch (e: InvalidPinException) {
                content.update { it.copy(pin = "", isBadPin = true) }
            }
        }
    }

    fun clearPin() = content.update { it.copy(pin = "") }

    fun onForgotPinClick() {
        args.forgottenPin?.url?.let { webRouter.openUrl(context, it) }
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
