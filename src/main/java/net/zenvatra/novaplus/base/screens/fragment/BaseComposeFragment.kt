package net.zenvatra.novaplus.base.screens.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * A fragment whose content is FragmentContent(), drawn in NovaTheme on the app's dark background:
 * what sets no colour of its own (an untinted icon) takes the palette's content colour.
 */
abstract class BaseComposeFragment : Fragment() {

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    @Composable
    abstract fun FragmentContent()

    /** Back was pressed while this fragment is shown; by default the activity goes back. */
    open fun onBackPressed() {
        backCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { NovaTheme { CompositionLocalProvider(LocalContentColor provides NovaTheme.colors.content) { FragmentContent() } } }
        }
}
