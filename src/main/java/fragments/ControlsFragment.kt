/*
 * Builds the controls page in onViewCreated: the title, a play/pause button, a seek bar and a
 * settings button, whose presses go to every controller listener. A playback listener is added to
 * the player there and removed in onDestroyView, so progress and player events redraw the page
 * only while its view exists. update reads the play state and progress from the player.
 * showProgress sets the seek bar and both time texts.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import com.evnorix.ottplayer.controller.utils.formatDuration
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.nova.controller.fragments.SettingsFragment

/**
 * The playback controls: play and pause, the seek bar with the position and the duration, and the
 * settings. The actions go to the controller's listeners.
 */
class ControlsFragment : ControllerFragment() {

    private val playbackListener = object : PlaybackEventListener {
        // Position changes alone are ignored, because onProgress also carries the duration that
        // the seek bar needs.
        override fun onPositionChanged(position: Long) = Unit

        override fun onProgress(position: Long, duration: Long) = showProgress(position, duration)

        override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) = update()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nova_fragment_controls, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title falls back to the name when there is no title, and stays empty when there is
        // no provider or media info.
        view.findViewById<TextView>(R.id.controls_title)!!.apply { maxLines = controller.titleMaxLines }.text =
            player.mediaProvider?.mediaInfo?.let { it.title ?: it.name }
        view.findViewById<Button>(R.id.controls_play_pause)!!.setOnClickListener {
            // The new state is the opposite of the current one: while the playback is active,
            // every listener gets play = false, which means a pause.
            val play = !player.isPlaybackActive()
            controller.controllerListeners.forEach { it.onPlayPause(player, play) }
            // Redraws at once, so the button label changes without waiting for a player event.
            update()
        }
        view.findViewById<SeekBar>(R.id.controls_seek_bar)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks only once the user lets go of the bar. The bar's value is used directly as
                // the position, in the same unit that showProgress sets it from.
                controller.controllerListeners.forEach { it.onSeek(player, seekBar.progress.toLong()) }
            }
        })
        view.findViewById<Button>(R.id.controls_settings)!!.setOnClickListener {
            controller.showFragment(SettingsFragment())
        }
        // Added only after the views are set up, because the listener draws into them;
        // onDestroyView removes it again.
        player.playbackListeners += playbackListener
        update()
    }

    override fun onDestroyView() {
        player.playbackListeners -= playbackListener
        super.onDestroyView()
    }

    override fun update() {
        // Listeners may call this after the view is gone, and then nothing is drawn.
        val view = view ?: return
        view.findViewById<Button>(R.id.controls_play_pause)!!.setText(
            if (player.isPlaybackActive()) R.string.nova_controls_pause else R.string.nova_controls_play
        )
        showProgress(player.currentPosition, player.getDuration())
    }

    private fun showProgress(position: Long, duration: Long) {
        val view = view ?: return
        view.findViewById<SeekBar>(R.id.controls_seek_bar)!!.apply {
            // The bar's maximum is the duration and its value the position, so a value read from
            // the bar maps straight back to a player position.
            max = duration.toInt()
            progress = position.toInt()
        }
        view.findViewById<TextView>(R.id.controls_position)!!.text = formatDuration(position)
        view.findViewById<TextView>(R.id.controls_duration)!!.text = formatDuration(duration)
    }
}
