package net.zenvatra.novaplus.main.screens.epg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.epg.domain.CurrentlyStreamed
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.epg.domain.EpgRepository
import net.zenvatra.novaplus.main.screens.epg.time.EpgTimeFactory
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class EpgViewModel(
    private val epgContent: EpgContent,
    epgTimeFactory: EpgTimeFactory,
    epgRepository: EpgRepository,
    private val openPlayerController: PlayerDelegate,
) : ViewModel(), PlayerDelegate by openPlayerController {

    private val pagingStates = epgContent.pages
    private val initialPagingState: EpgPages.State = EpgPages.State.Loading
    private val currentlyStreamingStream: Flow<State.OngoingProgram> = epgRepository.currentlyStreamedFlow
        .map { it?.let(State.OngoingProgram::Available) ?: State.OngoingProgram.None }
    private val currentTimeStream: StateFlow<ZonedDateTime?> = epgTimeFactory.create(viewModelScope).currentTime
    private val initialScrollType: State.ScrollType = State.ScrollType.None
    private var loadJob: Job? = null

    /**
     * Seeded with initialPagingState so state does not wait on pagingStates.
     */
    private val epgPagingState = MutableStateFlow(initialPagingState)
    private val visibleDate = MutableStateFlow<DailyEpgProgram.AvailableDate?>(null)
    private val scrollType = MutableStateFlow(initialScrollType)
    private val refreshing = MutableStateFlow(false)

    private val ongoingStateStream: Flow<State.OngoingState> =
        combine(currentlyStreamingStream, currentTimeStream) { currentlyStreaming, currentTime ->
            State.OngoingState(currentTime, currentlyStreaming)
        }

    /**
     * Emits nothing until both currentlyStreamingStream and currentTimeStream have emitted once,
     * because combine waits for every source and only the four state holders start with a value.
     */
    val state: StateFlow<State> =
        combine(
            epgPagingState,
            ongoingStateStream,
            visibleDate,
            scrollType,
            refreshing,
        ) { epgPagingState, ongoingState, visibleDate, scrollType, refreshing ->
            State(epgPagingState, ongoingState, visibleDate, scrollType, refreshing)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, State(initialPagingState, State.OngoingState(null, State.OngoingProgram.None), null, initialScrollType, false))

    init {
        openPlayerController.bindScope(viewModelScope)
        // Mirrors every emitted paging state into the local state holder.
        viewModelScope.launch {
            // A value equal to the current one causes no new emission.
            pagingStates.collect { epgPagingState.value = it }
        }
        load(null)
    }

    /** The days of the programme, the one in the middle of the grid selected. */
    fun currentDate(): List<SelectableDate> =
        (epgPagingState.value as? EpgPages.State.Loaded)?.day?.availableDates.orEmpty()
            .map { SelectableDate(it.day, it.label, it == visibleDate.value) }

    /** The middle of the grid moved to [date]: its day is shown and loaded. */
    fun setDate(date: ZonedDateTime) = load(date.toLocalDate())

    /** The grid moves by whole days to the picked date, at the same time of day. */
    fun selectDate(date: SelectableDate) {
        val shown = visibleDate.value?.day ?: return
        scrollType.value = State.ScrollType.ByDuration(ChronoUnit.DAYS.between(shown, date.date).days)
    }

    /** Back goes to the programme on air first; true when it did. */
    fun goBack(): Boolean {
        val shown = visibleDate.value?.day
        val now = currentTimeStream.value
        if (shown == null || now == null || shown == now.toLocalDate()) return false
        liveClick()
        return true
    }

    fun refresh() {
        viewModelScope.launch {
            refreshing.value = true
            epgContent.refresh()
            refreshing.value = false
        }
    }

    /** The grid moves to what is on air now. */
    fun liveClick() {
        scrollType.value = State.ScrollType.ToTime(currentTimeStream.value)
    }

    fun onScrollTypeConsumed() {
        scrollType.value = State.ScrollType.None
    }

    private fun load(day: LocalDate?) {
        loadJob?.cancel()
        // The label follows the day in the middle of the grid at once; its programmes come with the load.
        (epgPagingState.value as? EpgPages.State.Loaded)?.day?.availableDates?.find { it.day == day }?.let { visibleDate.value = it }
        loadJob = viewModelScope.launch {
            epgContent.load(day)
            val loaded = epgContent.pages.value as? EpgPages.State.Loaded ?: return@launch
            visibleDate.value = loaded.day.availableDates.find { it.day == (day ?: loaded.day.date) }
        }
    }

    data class State(
        val pages: EpgPages.State,
        val ongoingState: OngoingState,
        val visibleDate: DailyEpgProgram.AvailableDate?,
        val scrollType: ScrollType,
        val isRefreshing: Boolean,
    ) {
        data class OngoingState(val currentTime: ZonedDateTime?, val ongoingProgram: OngoingProgram)

        sealed interface OngoingProgram {
            object None : OngoingProgram

            /** What each channel plays now, as the player last fetched it. */
            data class Available(val currentlyStreamed: CurrentlyStreamed) : OngoingProgram
        }

        sealed interface ScrollType {
            data class ByDuration(val duration: kotlin.time.Duration) : ScrollType

            /** Centre [time]; a null time waits for one. */
            data class ToTime(val time: ZonedDateTime?) : ScrollType

            object None : ScrollType
        }
    }
}
