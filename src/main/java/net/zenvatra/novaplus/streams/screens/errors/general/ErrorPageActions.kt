package net.zenvatra.novaplus.streams.screens.errors.general

/** The general error page's button. */
interface ErrorPageActions {
    fun onGeneralErrorButtonClick()
}
