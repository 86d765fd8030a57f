package net.zenvatra.novaplus.main.screens.epg

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.epg.domain.EpgRepository
import org.threeten.bp.LocalDate

object EpgPages {
    sealed interface State {
        /** The programme of [day] and of the days on either side of it. */
        data class Loaded(
            val channels: List<DailyEpgProgram.ChannelProgram>,
            val day: DailyEpgProgram,
            val refreshState: RefreshState = RefreshState.Idle,
        ) : State

        object Loading : State

        data class Error(val error: Throwable) : State

        sealed interface RefreshState {
            object Idle : RefreshState

            /** The last reload failed; the programme shown is the one loaded before. */
            object Failed : RefreshState
        }
    }
}

/**
 * The programme pages of the TV guide: one day at a time, loaded with the day before and after,
 * so that the grid scrolls across midnight.
 */
class EpgContent(private val epgRepository: EpgRepository) {
    private val state = MutableStateFlow<EpgPages.State>(EpgPages.State.Loading)
    val pages: StateFlow<EpgPages.State> = state

    /** Loads [date] (null: the server's today), unless it is the day shown. */
    suspend fun load(date: LocalDate?) {
        val loaded = state.value as? EpgPages.State.Loaded
        if (loaded != null && loaded.day.date == date) return
        if (loaded == null) state.value = EpgPages.State.Loading
        fetch(date, loaded)
    }

    /** Loads the day shown again. */
    suspend fun refresh() {
        val loaded = state.value as? EpgPages.State.Loaded
        if (loaded == null) state.value = EpgPages.State.Loading
        fetch(loaded?.day?.date, loaded)
    }

    private suspend fun fetch(date: LocalDate?, shown: EpgPages.State.Loaded?) {
        state.value = try {
            val day = epgRepository.getDailyEpgProgram(date, loadPrevious = true, loadNext = true).single()
            EpgPages.State.Loaded(day.channelPrograms, day)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            shown?.copy(refreshState = EpgPages.State.RefreshState.Failed) ?: EpgPages.State.Error(e)
        }
    }
}
