/*
 * The pages the error sheet moves between. The data classes compare by value, so
 * ErrorNavController's listener map finds a page by its contents, not by its instance.
 */
package net.zenvatra.novaplus.streams.screens.errors.navigation

import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.UserSubscriptions
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.player.Benefits

/** A page of the player's error sheet. */
sealed class ErrorPage {
    data class TrialWarningPage(val exception: ApiException) : ErrorPage()

    data class UpsellPage(val subscription: UserSubscriptions.AvailableSubscription) : ErrorPage()

    object AgePage : ErrorPage()

    /**
     * errorData defaults to null; the upsell page fills it with the refused plan's price and
     * parts.
     */
    data class Details(val title: AndroidString, val message: AndroidString, val errorData: Benefits? = null) : ErrorPage()
}
