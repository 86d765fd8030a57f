package net.zenvatra.novaplus.base.screens.compose.components

/**
 * One line of a package description: what it includes (available) or leaves out.
 */
data class DescriptionItem(val available: Boolean, val text: String)
