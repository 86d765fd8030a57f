package net.zenvatra.novaplus.base.screens.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.R

/**
 * A fragment whose content is the view (or layout object) that createContentView builds. With
 * provideToolbar, its toolbar (id toolbar) becomes the activity's action bar.
 */
abstract class BaseFragment<V : Any> : Fragment() {

    open var provideToolbar: Boolean = false

    /** The action bar's title, where the screen has one. */
    open val title: String? = null

    lateinit var layout: V
        private set

    var toolbar: Toolbar? = null
        private set

    abstract fun createContentView(parent: Context): V

    open fun V.viewCreated(savedState: Bundle?) {}

    /** Observes the live data while the fragment's view lives. */
    fun <T> LiveData<T>.observeState(observer: (T) -> Unit) = observe(viewLifecycleOwner, observer)

    /** The toolbar's view of its title, once it shows one. */
    fun findTitleView(): TextView? = toolbar?.let { bar -> (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<TextView>().firstOrNull() }

    open fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        setupDefaultActionBar(actionBar)
    }

    /** Back arrow, no title: the layout shows its own. */
    fun setupDefaultActionBar(actionBar: ActionBar?) {
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layout = createContentView(requireContext())
        return layout.let { it as? View ?: (it as c).i() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (provideToolbar) {
            val activity = requireActivity() as AppCompatActivity
            toolbar = view.findViewById<Toolbar>(R.id.toolbar)?.also(activity::setSupportActionBar)
            setupActionBar(activity.supportActionBar, toolbar)
            title?.let { activity.supportActionBar?.apply { setDisplayShowTitleEnabled(true); setTitle(it) } }
        }
        layout.viewCreated(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (onBackPressed()) {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    /** Called on a back press while the view lives; true leaves it to the activity. */
    open fun onBackPressed(): Boolean = true

    /** Closes the screen. */
    fun goBack() = requireActivity().finish()

    /** Hands each value of liveData to action while the fragment's view lives. */
    fun <T> observe(liveData: LiveData<T>, action: (T) -> Unit) = liveData.observe(viewLifecycleOwner) { action(it) }

    /** The same, called on the live data. */
    @JvmName("observeThis")
    fun <T> LiveData<T>.observe(action: (T) -> Unit) = this@BaseFragment.observe(this, action)
}
