package net.zenvatra.novaplus.domain

/**
 * What the service offers, as the onboarding screen shows it: one page each.
 */
data class Benefit(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String? = null,
)
