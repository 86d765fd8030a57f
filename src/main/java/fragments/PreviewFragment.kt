package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.nova.R

/**
 * Shows the thumbnail and the title of the media until its playback starts.
 */
class PreviewFragment : ControllerFragment() {

    private val playbackListener = object : PlaybackEventListener {
        override fun onPositionChanged(position: Long) = Unit

        override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
            if (event == PlaybackEventListener.PlayerEvent.PLAY) controller.updateControllerState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nova_fragment_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val provider = player.mediaProvider
        view.findViewById<ImageView>(R.id.preview_image)!!.setImageBitmap(provider?.getThumbnail())
        view.findViewById<TextView>(R.id.preview_title)!!.text = provider?.mediaInfo?.let { it.title ?: it.name }
        player.playbackListeners += playbackListener
    }

    override fun onDestroyView() {
        player.playbackListeners -= playbackListener
        super.onDestroyView()
    }

    override fun canHide() = false

    override fun canAutoHide() = false
}
