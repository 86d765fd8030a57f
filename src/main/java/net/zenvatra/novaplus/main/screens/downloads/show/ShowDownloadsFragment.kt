/*
 * Shows one show's downloaded items as a list. The view model's downloads and edit-mode streams
 * drive a ShowDownloadsController. The show id passes from the fragment arguments into the view
 * model's Koin parameters. Row clicks open offline playback, retry a download, or show an action
 * dialog whose delete and retry callbacks this fragment implements. Activity results go to the
 * stream handler built on each restartStreams signal, or else to the player delegate.
 */
package net.zenvatra.novaplus.main.screens.downloads.show

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import io.github.ackeecz.extensions.android.g
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout
import net.zenvatra.novaplus.base.screens.layout.ToolbarLayout
import net.zenvatra.novaplus.base.utils.createDivider
import io.github.ackeecz.extensions.anko.layout.customLayout
import org.jetbrains.anko.design._AppBarLayout
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.downloads.main.screens.downloads.DownloadActionDialogFragment
import net.zenvatra.novaplus.downloads.stream.DownloadsStreamViewHandler
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.downloads.DownloadsListScreen
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import net.zenvatra.novaplus.streams.handlers.StreamViewHandler
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ShowDownloadsFragment : BaseFragment<ScreenLayout>(),
    DownloadsListScreen,
    DownloadActionDialogFragment.DownloadActionListener {

    companion object {
        private const val SHOW_ID_KEY = "showId"

        /**
         * The view model factory reads this bundle, and requireArguments throws if a fragment made
         * without it first touches viewModel.
         */
        fun createArguments(showId: String): Bundle {
            return bundleOf(SHOW_ID_KEY to showId)
        }
    }

    /**
     * Stays null until restartStreams first emits, and until then activity results go to the
     * player delegate.
     */
    private var streamViewHandler: StreamViewHandler? = null

    override var provideToolbar = true

    /**
     * Lazy, so the show id is read on first access (in onCreate), not at construction.
     */
    private val viewModel by viewModel<DownloadShowViewModel> { parametersOf(requireArguments().getString(SHOW_ID_KEY)) }
    private val compositeEventObserver by inject<CompositeEventObserver>()
    private val openPlayerNavigationDelegate by inject<PlayerDelegateForwarder>()

    /**
     * Built during construction, but its lambdas only reach the lazy view model and injected
     * delegates when a row is clicked. Remove shows the dialog on childFragmentManager, and its
     * outcome returns through onDelete or onRetry below.
     */
    val controller = ShowDownloadsController(
        onPlayClick = {
            openPlayerNavigationDelegate.openContent(it, onlyOffline = true)
        },
        onRetryClick = {
            viewModel.retry(it.id)
        },
        onRemoveClick = {
            DownloadActionDialogFragment.newInstance(it).show(childFragmentManager, DownloadActionDialogFragment::class.java.name)
        }
    )

    override val title: String get() = getString(R.string.downloads_title)

    override fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        setupDefaultActionBar(actionBar)
    }

    /**
     * The ScreenLayout gets the controller through the setController callback plus a divider. The
     * app bar holds only a ToolbarLayout.
     */
    override fun createContentView(parent: Context): ScreenLayout = object : ScreenLayout(parent, true, { setController(controller) }, divider = parent.createDivider().build()) {
        override fun _AppBarLayout.createAppBarContent() {
            customLayout<ToolbarLayout>()
        }
    }

    override fun ScreenLayout.viewCreated(savedState: Bundle?) {
        observe(viewModel.downloads) {
            controller.downloads = it
            // An empty list finishes the whole activity, even on the first emission.
            if (it.isEmpty()) {
                activity?.finish()
            }
        }
        // If the menu is not inflated yet, findItem gives null and only the controller's mode
        // changes.
        observe(viewModel.isEdit) { isEdit ->
            this@ShowDownloadsFragment.toolbar?.menu?.findItem(R.id.action_edit)?.let { item ->
                item.icon = requireContext().g(if (isEdit) R.drawable.ic_done else R.drawable.ic_edit)
            }
            // The row layout follows the same isEdit value as the toolbar icon.
            controller.editMode = isEdit
        }
        observe(viewModel.restartStreams) {
            initStreamHandler()
        }
    }

    private fun initStreamHandler() {
        val handler = DownloadsStreamViewHandler(
            fragment = this,
            deviceManagementRoute = get<DeviceManagementRoute>(),
            loginRoute = get<LoginNavigator>(),
            streamFetcher = viewModel.streamState()
        )
        // The handler subscribes here to the fetcher just taken from the view model, then replaces
        // any earlier handler.
        handler.observeStreamState()
        streamViewHandler = handler
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The player delegate gets the result only when this expression is null, as when no stream
        // handler exists yet.
        streamViewHandler?.onActivityResult(requestCode, resultCode, data)
            ?: openPlayerNavigationDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Both bindings run in onCreate, before the view and its observers exist.
        compositeEventObserver.observe(this, viewModel)
        openPlayerNavigationDelegate.attachScreen(fragmentScreen(), viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_downloads, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit -> {
                // No icon is changed here. The new state comes back through the isEdit observer.
                viewModel.toggleEditMode()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDelete(content: Content) {
        viewModel.delete(content)
    }

    override fun onRetry(content: Content) {
        viewModel.retry(content.id)
    }
}
