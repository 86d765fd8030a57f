package net.zenvatra.novaplus.login.screens.onboarding.login.shared

import net.zenvatra.novaplus.domain.PartnerLogin
import net.zenvatra.novaplus.login.screens.onboarding.login.operator.PartnerLoginOperator

/**
 * What the login modal's sheets share: the partner that the user picked on the operator sheet.
 */
class SharedLoginState : PartnerLoginOperator {
    private var partnerLogin: PartnerLogin? = null

    override fun setPartnerLogin(operator: PartnerLogin) {
        partnerLogin = operator
    }

    override fun getPartnerLogin(): PartnerLogin? = partnerLogin

    override fun clear() {
        partnerLogin = null
    }
}
