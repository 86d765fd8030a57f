package net.zenvatra.novaplus.main.screens.epg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import org.threeten.bp.v

internal class EpgViewModel(
    pagingStates: Flow<EpgContent.PagingState>,
    initialPagingState: EpgContent.PagingState,
    currentlyStreamingStream: Flow<EpgScreenState.StreamingState>,
    currentTimeStream: Flow<v?>,
    initialScrollType: EpgScreenState.ScrollType,
) : ViewModel() {

    /**
     * Seeded with initialPagingState so state does not wait on pagingStates.
     */
    private val epgPagingState = MutableStateFlow(initialPagingState)
    private val visibleDate = MutableStateFlow<DailyEpgProgram.Date?>(null)
    private val scrollType = MutableStateFlow(initialScrollType)
    private val refreshing = MutableStateFlow(false)

    private val ongoingStateStream: Flow<EpgScreenState.OngoingState> =
        combine(currentlyStreamingStream, currentTimeStream) { currentlyStreaming, currentTime ->
            EpgScreenState.OngoingState(currentTime, currentlyStreaming)
        }

    /**
     * Emits nothing until both currentlyStreamingStream and currentTimeStream have emitted once,
     * because combine waits for every source and only the four state holders start with a value.
     */
    val state: Flow<EpgScreenState> =
        combine(
            epgPagingState,
            ongoingStateStream,
            visibleDate,
            scrollType,
            refreshing,
        ) { epgPagingState, ongoingState, visibleDate, scrollType, refreshing ->
            EpgScreenState(epgPagingState, ongoingState, visibleDate, scrollType, refreshing)
        }

    init {
        // Mirrors every emitted paging state into the local state holder.
        viewModelScope.launch {
            // A value equal to the current one causes no new emission.
            pagingStates.collect { epgPagingState.value = it }
        }
    }
}
