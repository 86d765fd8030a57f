package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnorix.ottplayer.nova.R

/**
 * Shows an error of the player, with the title and the subtitle of its arguments. It stays until
 * another page replaces it.
 */
class ErrorFragment : ControllerFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.nova_fragment_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.error_title)!!.text = arguments?.getCharSequence(ARGUMENT_TITLE)
        view.findViewById<TextView>(R.id.error_subtitle)!!.text = arguments?.getCharSequence(ARGUMENT_SUBTITLE)
    }

    override fun showsLoading() = false

    override fun canHide() = false

    override fun canAutoHide() = false

    companion object {
        const val ARGUMENT_TITLE = "ErrorFragment:ARGUMENT_TITLE"
        const val ARGUMENT_SUBTITLE = "ErrorFragment:ARGUMENT_SUBTITLE"
    }
}
