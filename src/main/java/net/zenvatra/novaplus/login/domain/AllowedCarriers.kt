package net.zenvatra.novaplus.login.domain

/**
 * A way to log in through an operator that the login sheet can offer.
 */
enum class Carrier { ORANGE, TELEKOM, PARTNER }

/**
 * The carriers that this build offers on the login sheet.
 */
class AllowedCarriers(vararg carriers: Carrier) {
    private val allowed = carriers.toSet()

    operator fun contains(carrier: Carrier): Boolean = carrier in allowed
}
