/*
 * Adapts the consent view model to a plain (ConsentGroup, Boolean) callback, forwarding each
 * consent toggle unchanged to onGivenConsentChanged.
 */
package net.zenvatra.novaplus.subscription.screens.partner.consent

import net.zenvatra.novaplus.domain.ConsentGroup

internal class ConsentChangeListener(private val viewModel: ConsentViewModel) :
    ((ConsentGroup, Boolean) -> Unit) {

    fun onConsentChanged(consent: ConsentGroup, isGiven: Boolean) =
        viewModel.onGivenConsentChanged(consent, isGiven)

    override fun invoke(consent: ConsentGroup, isGiven: Boolean) =
        onConsentChanged(consent, isGiven)
}
