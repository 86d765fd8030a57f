package net.zenvatra.novaplus.playerdelegate

import kotlinx.coroutines.CoroutineScope
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.utils.EventStream
import org.threeten.bp.LocalDate

/**
 * Opens the player for a screen's view model, which hands its scope over before any other call.
 * The screen's [OpenPlayerDelegate] follows its streams: loading, the opened player and errors.
 */
interface PlayerDelegate {
    val isLoadingEventStream: EventStream<Boolean>
    val openPlayerEventStream: EventStream<PlayerEvent>
    val playerErrorEventStream: EventStream<Exception>

    fun bindScope(scope: CoroutineScope)

    fun openContent(content: Content, continueWatching: Boolean = true, onOpen: () -> Unit = {}, onlyOffline: Boolean = false)

    fun openLiveChannel(liveChannel: LiveChannel, onOpen: () -> Unit = {})

    fun reload()

    fun setContinueWatching()

    fun setPin(pin: String?)

    fun setDate(date: LocalDate?)

    fun setOnlyOffline()

    /** The user agreed to use one of a limited plan's plays on the content. */
    fun setTrialConfirmed()

    fun finishLoading()

    fun cancelLoading()
}

/** The name the player module binds the delegate under. */
typealias PlayerDelegateController = PlayerDelegate
