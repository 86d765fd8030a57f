/*
 * Acts as a view-state observer that copies each ConsentViewModel.ViewState onto the consent views
 * and the fragment's checkbox binding.
 */
package net.zenvatra.novaplus.subscription.screens.partner.consent

import net.zenvatra.novaplus.subscription.R

internal class ConsentStateBinder(
    private val views: ConsentViews,
    private val fragment: SubscriptionUpsellConsentsFragment
) : (ConsentViewModel.ViewState) -> Unit {

    fun bindState(state: ConsentViewModel.ViewState) {
        views.titleView.text =
            fragment.getString(R.string.subscription_consent_title, state.group.label)
        views.descriptionView.text = fragment.formatDescription(state.group)
        fragment.consentCheckBoxGroupBinding.setGivenConsents(state.givenConsents)
        // The enabled flag follows areMandatoryGiven on the latest given consents and is
        // re-evaluated on every state emission.
        views.contentView.isEnabled = state.givenConsents.areMandatoryGiven()
    }

    override fun invoke(state: ConsentViewModel.ViewState) = bindState(state)
}
