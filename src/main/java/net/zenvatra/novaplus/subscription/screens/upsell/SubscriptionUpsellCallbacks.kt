package net.zenvatra.novaplus.subscription.screens.upsell

import net.zenvatra.novaplus.domain.ConsentGroup

/** The upsell page's consent check boxes and its button that takes the plan. */
interface SubscriptionUpsellCallbacks {
    fun onConsentChanged(consentGroup: ConsentGroup, isGiven: Boolean)

    fun onUpsellClick()
}
