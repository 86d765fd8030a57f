package net.zenvatra.novaplus.login.screens.onboarding.login.container

import androidx.annotation.DrawableRes
import net.zenvatra.novaplus.login.R

/**
 * A way to log in through a partner that the main login sheet offers.
 */
sealed class OperatorSelection {
    data class Partners(val operators: List<Operator>) : OperatorSelection()

    object Orange : OperatorSelection()

    object Telekom : OperatorSelection()

    /**
     * A partner operator, with its logo as [label].
     */
    enum class Operator(@DrawableRes val label: Int) {
        VODAFONE(R.drawable.ic_operator_a),
        T_MOBILE(R.drawable.ic_operator_b),
        O2(R.drawable.ic_operator_c),
        DIGI(R.drawable.ic_operator_d),
    }
}
