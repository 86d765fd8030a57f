/*
 * Derived Content flags for rating-descriptor display, detail-view eligibility and playability,
 * each computed from its fields.
 */
package net.zenvatra.novaplus.domain

/**
 * False when ageRating or its code is null, even if descriptors exist.
 */
val Content.hasDescriptors: Boolean get() = descriptors.isNotEmpty() && ageRating?.code?.isNotEmpty() == true

val Content.hasDetail: Boolean get() = type !in listOf(
    ContentType.EPISODE,
    ContentType.BONUS,
    ContentType.TRAILER,
)

val Content.isPlayable: Boolean get() = type !in listOf(
    ContentType.TV_SHOW,
)
