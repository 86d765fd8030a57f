/*
 * Models each state the error sheet can show as one sealed subtype, so a when over ErrorContainer
 * is exhaustive. IdleState means the sheet is closed; ScreenState compares against it. The two
 * effect classes compute what the trial warning and upsell pages show from an exception, or from a
 * plan and its consents.
 */
package net.zenvatra.novaplus.streams.screens.errors.container

import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.ConsentGroup
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.PlayerErrorException
import net.zenvatra.novaplus.domain.exception.TrialException
import net.zenvatra.novaplus.domain.player.Benefits
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeModalController
import net.zenvatra.novaplus.subscription.screens.upsell.UpsellConsents

/** What the player's error sheet shows: one page's state, or nothing once it closes. */
sealed class ErrorContainer {
    /**
     * A singleton, so the one instance is what ScreenState checks for.
     */
    object IdleState : ErrorContainer()

    data class AgeState(
        val day: ConfirmAgeModalController.PickerState,
        val month: ConfirmAgeModalController.PickerState,
        val year: ConfirmAgeModalController.PickerState,
    ) : ErrorContainer()

    data class ErrorContainerState(val benefits: Benefits?, val title: AndroidString, val description: AndroidString) : ErrorContainer()

    /** The plays that a plan limited to some plays a period has left, before one is used. */
    data class TrialWarningEffect(
        val exception: ApiException,
        val isTelekomAndDisabled: Boolean,
        val isLoading: Boolean = false,
    ) : ErrorContainer() {
        /**
         * Only TrialException and PlayerErrorException carry additionalData. For any other
         * exception it is null, and the getters below fall back to null, an empty string or false.
         */
        private val additionalData = (exception as? TrialException)?.additionalData ?: (exception as? PlayerErrorException)?.additionalData
        val errorMessage: String get() = exception.message.orEmpty()
        val trialWarnings: UserSubscriptions.PlaysPerPeriod? get() = additionalData?.playsPerPeriod
        val infoMessage: String get() = additionalData?.message.orEmpty()
        /**
         * True only when additionalData has a user subscription and isTrial is false. When
         * additionalData is null, the check short-circuits to false.
         */
        val userSubscribed: Boolean get() = additionalData?.userSubscription != null && !additionalData.isTrial
        val upsellSubscription: UserSubscriptions.AvailableSubscription? get() = additionalData?.upsellSubscription
    }

    data class UpsellEffect(
        val subscription: UserSubscriptions.AvailableSubscription,
        val consents: UpsellConsents,
        val isLoading: Boolean = false,
    ) : ErrorContainer() {
        val consentStates: UpsellConsents get() = consents
        /**
         * False while a request runs, or while any mandatory group is unchecked. For example, one
         * mandatory group left unchecked gives false even when nothing is loading.
         */
        val isButtonEnabled: Boolean get() = consents.areMandatoryGiven() && !isLoading
    }
}
