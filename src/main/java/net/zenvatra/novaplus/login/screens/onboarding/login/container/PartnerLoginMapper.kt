/*
 * Maps a partner login's id to the matching operator choice, and returns null for any id it does
 * not know.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.container

import net.zenvatra.novaplus.domain.PartnerLogin

class PartnerLoginMapper {

    /**
     * Ids must match exactly, so "Vodafone" returns null.
     */
    fun toOperator(partnerLogin: PartnerLogin): OperatorSelection.Operator? =
        when (partnerLogin.id) {
            "vodafone" -> OperatorSelection.Operator.VODAFONE
            "telekom" -> OperatorSelection.Operator.T_MOBILE
            "o2" -> OperatorSelection.Operator.O2
            "digi" -> OperatorSelection.Operator.DIGI
            else -> null
        }

}
