package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnorix.ottplayer.controller.utils.formatDuration
import com.evnorix.ottplayer.nova.R

/**
 * Offers to continue the playback from the position in its arguments, or to start it over.
 */
class ResumePlaybackFragment : ControllerFragment() {

    private val position: Long
        get() = arguments?.getLong(ARGUMENT_RESUME_POSITION) ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nova_fragment_resume_playback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.resume_text)!!.text = getString(R.string.nova_resume_playback, formatDuration(position))
        view.findViewById<View>(R.id.resume_continue)!!.setOnClickListener { resumeFrom(position) }
        view.findViewById<View>(R.id.resume_restart)!!.setOnClickListener { resumeFrom(0L) }
    }

    private fun resumeFrom(position: Long) {
        controller.controllerListeners.forEach { it.onSeek(player, position) }
        controller.showFragment(ControlsFragment())
    }

    override fun canHide() = false

    override fun canAutoHide() = false

    companion object {
        const val ARGUMENT_RESUME_POSITION = "ResumePlaybackFragment:ARGUMENT_RESUME_POSITION"
    }
}
