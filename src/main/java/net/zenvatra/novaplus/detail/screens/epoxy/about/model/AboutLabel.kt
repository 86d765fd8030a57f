package net.zenvatra.novaplus.detail.screens.epoxy.about.model

/** A row of the about page: "title: value", left out when the value is blank. */
data class AboutLabel(val title: String, val value: String?)
