package net.zenvatra.novaplus.domain.player

/** What a plan offers: its price and what it includes. */
data class Benefits(val price: String?, val items: List<String>)
