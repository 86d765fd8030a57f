/*
 * Loads live TV channels from the repository overview into observable state and forwards player
 * calls to the injected delegate.
 */
package net.zenvatra.novaplus.main.screens.live

import androidx.lifecycle.viewModelScope
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.state.StateLiveData
import net.zenvatra.novaplus.main.model.repository.MainRepository
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate

class LiveViewModel(
    private val overviewRepository: MainRepository,
    private val openPlayerController: PlayerDelegate
) : BaseViewModel2(), PlayerDelegate by openPlayerController {
    val liveLiveData = StateLiveData<List<LiveChannel>>()

    init {
        // The delegate gets this scope before the first load starts.
        openPlayerController.bindScope(viewModelScope)
        fetch(false)
    }

    override fun handleError(error: Throwable) {
        super.handleError(error)
        // Errors also mark the channel list as failed for its observers.
        liveLiveData.setError(error)
    }
    fun fetch(isRefresh: Boolean) {
        launch {
            // A refresh shows loading; the first load starts from the empty state.
            if (isRefresh) liveLiveData.setLoadingWithoutData() else liveLiveData.setEmpty()

            val content = overviewRepository.getOverview("livetv")


            // A missing channel list is published as empty, not null.
            liveLiveData.setSuccess(content.liveChannels ?: emptyList())
        }
    }
}
