/*
 * Callbacks for choosing a partner login and for the operator sheet's login button.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.operator

import net.zenvatra.novaplus.domain.PartnerLogin

interface OperatorLoginListener {
    fun onSelectOperator(partnerLogin: PartnerLogin)

    fun onOperatorLoginClick()
}
