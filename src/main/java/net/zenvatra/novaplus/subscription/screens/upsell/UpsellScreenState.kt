package net.zenvatra.novaplus.subscription.screens.upsell

import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer

/** The upsell page's state: the plan offered and the consents given. */
typealias UpsellScreenState = ErrorContainer.UpsellEffect
