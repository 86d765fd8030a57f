/*
 * Shows the player's audio and subtitle tracks as two single-choice lists and passes each pick to
 * the hosting activity. On bind, the fragment observes the host's player-state LiveData. Each
 * content state rebuilds both lists from that state's tracks. Clicks go to the host's select
 * methods, and the marked rows change only when the observed state next emits.
 */
package net.zenvatra.novaplus.player.screens.player.tracks

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.airbnb.epoxy.EpoxyController
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.player.screens.choice.SelectableItem
import net.zenvatra.novaplus.player.screens.choice.epoxy.SingleChoiceItemModel_
import net.zenvatra.novaplus.player.screens.player.PlayerState
import net.zenvatra.novaplus.playerTheo.R

class TracksFragment : BaseFragment<TracksView>() {

    /**
     * The hosting activity must implement this contract; otherwise host is null, no tracks are
     * shown and clicks do nothing.
     */
    interface TracksHost {
        fun getPlayerStateLiveData(): LiveData<PlayerState>

        fun selectAudioTrack(track: SelectableUiAudioTrack)
        fun selectSubtitlesTrack(track: SelectableUiSubtitlesTrack)
    }

    override fun createView(parent: Context): TracksView {
        return TracksView(parent)
    }

    // Hosting activity, if it implements TracksHost
    private val host by lazy {
        // Resolved once, on first access; the as? cast gives null instead of throwing when the
        // activity lacks the interface.
        activity as? TracksHost
    }

    override fun TracksView.onBindView(savedState: Bundle?) {
        host?.getPlayerStateLiveData()?.let { liveData ->
            observeLiveData(liveData) { state ->
                if (state is PlayerState.ContentStates.ContentState) {
                    handleLoaded(this, state)
                }
            }
        }

        rootView().t {
            parentFragmentManager.s1()
        }
    }

    /**
     * Every call replaces the models of both lists, so the selection marks always come from
     * track.selected in the state, not from local clicks.
     */
    private fun handleLoaded(view: TracksView, state: PlayerState.ContentStates.ContentState) {
        view.audioTracks().withModels {
            state.tracks.audioTracks.forEach { track ->
                addChoiceItem(
                    this,
                    SelectableItem(
                        id = "${track.value.id}",
                        label = track.value.label,
                        selected = track.selected
                    ),
                    onClick = {
                        host?.selectAudioTrack(track)
                    }
                )
            }
        }

        view.subtitleTracks().withModels {
            state.tracks.subtitleTracks.forEach { track ->
                when(track.value) {
                    // The Off entry has no track id, so it uses a fixed id and a label from a
                    // string resource.
                    UiSubtitlesTrack.Off -> {
                        addChoiceItem(
                            this,
                            SelectableItem(
                                id = "disabled_subtitles",
                                label = view.b.getString(R.string.player_subtitles_off),
                                selected = track.selected
                            ),
                            onClick = {
                                host?.selectSubtitlesTrack(track)
                            }
                        )
                    }

                    is UiSubtitlesTrack.Track -> {
                        addChoiceItem(
                            this,
                            SelectableItem(
                                id = "${(track.value as UiSubtitlesTrack.Track).id}",
                                label = (track.value as UiSubtitlesTrack.Track).label,
                                selected = track.selected
                            ),
                            onClick = {
                                host?.selectSubtitlesTrack(track)
                            }
                        )
                    }
                }

            }
        }
    }

    /**
     * Must run inside a withModels block, because addTo attaches the row to the controller that is
     * building models.
     */
    private fun addChoiceItem(
        controller: EpoxyController,
        item: SelectableItem,
        onClick: (item: SelectableItem) -> Unit
    ) {
        val choiceItem = SingleChoiceItemModel_()
        choiceItem.idString(item.id)
        choiceItem.setSelectableItem(item)
        // The callback receives the SelectableItem, but the lambdas above ignore it and act on the
        // captured track.
        choiceItem.setSelectedCallback(onClick)

        choiceItem.addTo(controller)
    }
}
