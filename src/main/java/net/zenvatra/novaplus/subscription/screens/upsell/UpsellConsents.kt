/*
 * An immutable list of consent groups, each with a given flag. given returns a changed copy and
 * leaves this one untouched. areMandatoryGiven checks every mandatory group.
 */
package net.zenvatra.novaplus.subscription.screens.upsell

import net.zenvatra.novaplus.domain.ConsentGroup

/**
 * The consent groups of a plan, each with whether the user gives it.
 */
class UpsellConsents(private val consents: List<GivenConsent>) : Iterable<UpsellConsents.GivenConsent> {

    data class GivenConsent(val consentGroup: ConsentGroup, val enabled: Boolean)

    override fun iterator() = consents.iterator()

    /**
     * Compares the lists element by element, because this class does not override equals.
     */
    fun isSameAs(other: UpsellConsents) = consents == other.consents

    /**
     * Optional groups never block. An empty list gives true.
     */
    fun areMandatoryGiven() = consents.all { it.enabled || !it.consentGroup.mandatory }

    fun given(consentGroup: ConsentGroup, isGiven: Boolean) =
        UpsellConsents(consents.map { if (it.consentGroup == consentGroup) it.copy(enabled = isGiven) else it })
}
