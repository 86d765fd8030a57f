package net.zenvatra.novaplus.streams.screens.errors.container

/** The error sheet's state: the page it shows, and whether it is still open. */
data class ScreenState(val modalState: ErrorContainer) {
    val isVisible: Boolean get() = modalState != ErrorContainer.IdleState
}
