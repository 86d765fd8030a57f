/*
 * Resolves a media provider for a content item or live channel and reports progress through the
 * loading, opened and error event streams. openContent and openLiveChannel reset the request
 * parameters, remember the player data, live flag and callback, then start a load; the setters
 * change one request parameter and reload that remembered item. bindScope must be called before
 * any load, because loadStream launches into the lateinit scope. Each load cancels the one before
 * it, so only the newest request can post an opened event.
 */
package net.zenvatra.novaplus.player.cra.delegate

import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.offline.DownloadRegistry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.player.media.NovaLiveMediaProvider
import net.zenvatra.novaplus.player.media.NovaMediaProvider
import net.zenvatra.novaplus.player.cra.model.converter.PlayerDataConverter
import net.zenvatra.novaplus.player.model.parcelable.PlayerData
import net.zenvatra.novaplus.player.cra.model.parcelable.RequestParameters
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerEvent
import net.zenvatra.novaplus.streams.model.RequestData
import net.zenvatra.novaplus.streams.model.repository.PlayerStreamRepository
import net.zenvatra.novaplus.utils.EventStream
import org.threeten.bp.LocalDate

public class OpenPlayerController(
    private val playerDataConverter: PlayerDataConverter,
    private val streamsRepository: PlayerStreamRepository,
    private val offlineHandler: DownloadRegistry,
) : PlayerDelegate {
    /**
     * Holds the in-flight load so that a newer load or cancelLoading can cancel it.
     */
    private var fetchStreamJob: Job? = null
    public override val isLoadingEventStream: EventStream<Boolean> = EventStream()
    public override val openPlayerEventStream: EventStream<PlayerEvent> = EventStream()
    public override val playerErrorEventStream: EventStream<Exception> = EventStream()

    /**
     * Set only by bindScope; a load started before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope

    /**
     * These three values are kept so that reload and the setters can replay the last open request
     * without the caller passing the item again.
     */
    private var lastPlayerData: PlayerData? = null
    private var lastIsLive: Boolean? = null
    private var lastCallback: (() -> Unit)? = null
    /**
     * Parameters build up across setter calls and return to defaults only when a new item is
     * opened.
     */
    private val requestParameters = MutableStateFlow(RequestParameters())

    public override fun reload() {
        loadStream()
    }

    public override fun setContinueWatching() {
        requestParameters.update { it.copy(continueWatching = true) }
        loadStream()
    }

    public override fun setPin(pin: String?) {
        requestParameters.update { it.copy(pin = pin) }
        loadStream()
    }

    public override fun setOnlyOffline() {
        requestParameters.update { it.copy(onlyOffline = true) }
        loadStream()
    }

    public override fun setTrialConfirmed() {
        requestParameters.update { it.copy(isTrialConfirmed = true) }
        loadStream()
    }

    /**
     * Live channels skip the repository and keep the caller's live flag. Other content is fetched
     * with the current request parameters, and the live flag then comes from the returned stream.
     */
    private suspend fun createMediaProvider(
        data: PlayerData,
        isLive: Boolean,
    ): MediaProvider {
        // A downloaded copy of the content takes precedence over fetching the stream
        offlineHandler.storedProviders.value.find { it.mediaInfo.id == data.content.id }
            ?.let { return it }

        val updatedPlayerData: PlayerData
        val live: Boolean
        if (data.content.type == ContentType.LIVE_CHANNEL) {
            updatedPlayerData = data
            live = isLive
        } else {
            val parameters = requestParameters.value
            val stream =
                streamsRepository.getPlayerStream(
                    RequestData(
                        contentId = data.content.id,
                        pin = parameters.pin,
                        date = parameters.date,
                        continueWatching = parameters.continueWatching,
                        startOverTime = parameters.startOverTime,
                        onlyOffline = parameters.onlyOffline,
                        isTrialConfirmed = parameters.isTrialConfirmed,
                    ),
                )

            updatedPlayerData = playerDataConverter.convert(stream)
            live = stream.isLive
        }

        // A VOD stream that reports isLive false gets NovaMediaProvider. A live channel gets
        // NovaLiveMediaProvider whatever its flag, and so does any stream that reports itself
        // live.
        return if (!live && updatedPlayerData.content.type != ContentType.LIVE_CHANNEL) {
            NovaMediaProvider(updatedPlayerData)
        } else {
            NovaLiveMediaProvider(updatedPlayerData)
        }
    }

    public override fun openLiveChannel(
        liveChannel: LiveChannel,
        onOpen: () -> Unit,
    ) {
        // Clearing here stops a pin, date or trial confirmation from the previous item being sent
        // with this channel's request.
        resetRequestParameters()

        lastPlayerData =
            PlayerData(
                content = playerDataConverter.convert(liveChannel),
            )
        lastIsLive = true
        lastCallback = onOpen

        loadStream()
    }

    public override fun openContent(
        content: Content,
        continueWatching: Boolean,
        onOpen: () -> Unit,
        onlyOffline: Boolean,
    ) {
        resetRequestParameters()
        // After the reset, only these two flags come from the arguments; pin, date and trial stay
        // at their defaults.
        requestParameters.update { it.copy(continueWatching = continueWatching, onlyOffline = onlyOffline) }

        lastPlayerData =
            PlayerData(
                content = playerDataConverter.convert(content),
            )
        // A null isLive counts as not live.
        lastIsLive = content.isLive == true
        lastCallback = onOpen

        loadStream()
    }

    private fun loadStream() {
        isLoadingEventStream.post(true)
        fetchStreamJob?.cancel()

        fetchStreamJob =
            scope.launch {
                // If nothing has been opened yet, the job ends without posting any event.
                val playerData = lastPlayerData ?: return@launch
                val isLive = lastIsLive ?: return@launch

                try {
                    val mediaProvider =
                        offlineHandler.storedProviders.value.find {
                            it.mediaInfo.id == playerData.content.id
                        } ?: createMediaProvider(playerData, isLive)
                    openPlayerEventStream.post(PlayerEvent.OpenedEvent(mediaProvider))
                    isLoadingEventStream.post(false)

                    // The callback runs only for the first successful open; clearing it keeps
                    // later reloads and setter calls from invoking it again.
                    lastCallback?.invoke()
                    lastCallback = null
                } catch (e: Exception) {
                    // Cancellation is rethrown, so a load superseded by a newer one, or stopped by
                    // cancelLoading, is never reported as a player error.
                    if (e is CancellationException) throw e
                    playerErrorEventStream.post(e)
                }
            }
    }

    private fun resetRequestParameters() {
        requestParameters.value = RequestParameters()
    }

    /**
     * Only clears the loading flag; any running fetch continues and may still post.
     */
    public override fun finishLoading() {
        isLoadingEventStream.post(false)
    }

    /**
     * Because cancellation is rethrown inside the job, cancelling here posts no error.
     */
    public override fun cancelLoading() {
        fetchStreamJob?.cancel()
        isLoadingEventStream.post(false)
    }

    /**
     * A null date is passed on as is and clears any date set earlier.
     */
    public override fun setDate(date: LocalDate?) {
        requestParameters.update { it.copy(date = date) }
        loadStream()
    }

    public override fun bindScope(scope: CoroutineScope) {
        this.scope = scope
    }
}
