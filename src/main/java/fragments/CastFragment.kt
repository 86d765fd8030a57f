/*
 * A controller page that shows a text naming the device the current cast session plays on.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cast.CastSession
import com.evnorix.ottplayer.nova.R

/**
 * Tells that the playback goes on on another device.
 */
class CastFragment : ControllerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nova_fragment_cast, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session or no device name, the text is formatted with an empty name.
        view.findViewById<TextView>(R.id.cast_text)!!.text =
            getString(R.string.nova_cast_playing, CastSession.current?.deviceName.orEmpty())
    }

    /**
     * Returns false, so this page does not hide itself while the playback goes on.
     */
    override fun canAutoHide() = false
}
