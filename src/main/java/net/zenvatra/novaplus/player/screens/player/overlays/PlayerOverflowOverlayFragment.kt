/*
 * Shows an overlay above the player that follows the shared player view model's state and offers
 * download actions. Each emitted state is checked: a content state drives the menu and download
 * button, and any other state hides the download button. The block given to closeButton's t pops
 * the parent fragment manager's back stack.
 */
package net.zenvatra.novaplus.player.screens.player.overlays

import android.content.Context
import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.player.screens.player.PlayerState
import net.zenvatra.novaplus.player.screens.player.PlayerViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlayerOverflowOverlayFragment : BaseFragment<PlayerOverflowView>() {

    /**
     * Koin's sharedViewModel scopes this model to the host activity, so the overlay reads the same
     * player state as the player screen.
     */
    private val viewModel by sharedViewModel<PlayerViewModel>()

    override fun createView(parent: Context): PlayerOverflowView = PlayerOverflowView(parent)

    override fun PlayerOverflowView.viewCreated(savedState: Bundle?) {
        closeButton.t {
            parentFragmentManager.popBackStack()
        }
        observe(viewModel.playerState) { state ->
            when (state) {
                is PlayerState.ContentStates.ContentState -> {
                    renderState(state)
                }
                else -> downloadButton.isVisible = false
            }
        }
    }

    private fun PlayerOverflowView.renderState(state: PlayerState.ContentStates.ContentState) {
        val isDownloaded = state.downloadState is DownloadState.Downloaded
        // isInvisible keeps the menu's layout space while hidden; the menu shows only for the
        // Downloaded state.
        menuContent.isInvisible = !isDownloaded
        renderDownloadState(state.downloadState)
    }

    private fun PlayerOverflowView.renderDownloadState(playerDownloadState: DownloadState) {
        if (playerDownloadState is DownloadState.Downloaded) {
            val state = playerDownloadState.download?.state
            downloadButton.t {
                // The state is captured at render time: Idle or Pending cancels, a null download
                // starts one, and any other state does nothing.
                when (state) {
                    Download.DownloadState.Idle, Download.DownloadState.Pending -> {
                        viewModel.cancelDownload()
                    }
                    null -> {
                        viewModel.startDownload()
                    }
                    else -> Unit
                }
            }
            downloadButton.updateState(state)
            downloadButton.isVisible = true
        } else {
            downloadButton.isVisible = false
        }
    }
}
