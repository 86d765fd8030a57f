package net.zenvatra.novaplus.main.screens.epg.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate

/**
 * A programme of the TV guide: its title, its description and the buttons that play it; the live
 * button only while the programme is on air ([isLive]).
 */
class EpgDetailViewModel(
    item: DailyEpgProgram.Item,
    isLive: Boolean,
    private val openPlayerController: PlayerDelegate,
) : ViewModel(), PlayerDelegate by openPlayerController {

    val state: StateFlow<EpgDetailState> = MutableStateFlow(
        EpgDetailState(
            item.title,
            item.description ?: item.shortDescription.orEmpty(),
            item.buttons.filter { isLive || it.type != DailyEpgProgram.Item.Button.ButtonType.LIVE },
        )
    )

    init {
        openPlayerController.bindScope(viewModelScope)
    }

    data class EpgDetailState(val title: String, val description: String, val buttons: List<DailyEpgProgram.Item.Button>)
}
