/*
 * Shows the list of downloads with category tabs, an edit toggle in the options menu and a toolbar
 * title that fades as the app bar collapses. Tab selection, edit mode, retry and delete are
 * forwarded to the view model, and its state, downloads, used space and edit mode drive the
 * controller, the tabs and the visibility of the menu item. Row callbacks from the controller open
 * the per-show screen, offline playback or the action dialog, and the dialog answers through
 * onDelete and onRetry. Listeners attached in viewCreated are detached in onDestroyView, and a
 * stream handler exists only after an open-stream event.
 */
package net.zenvatra.novaplus.main.screens.downloads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.utils.TabSelectedAdapter
import net.zenvatra.novaplus.base.utils.createTabView
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.downloads.main.screens.downloads.DownloadActionDialogFragment
import net.zenvatra.novaplus.downloads.stream.DownloadsStreamViewHandler
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.downloads.show.ShowDownloadsFragment
import net.zenvatra.novaplus.playerdelegate.OpenPlayerDelegate
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import net.zenvatra.novaplus.streams.handlers.StreamViewHandler
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadsFragment : BaseFragment<DownloadsLayout>(), DownloadsListScreen, DownloadActionDialogFragment.DownloadActionListener {

    private val viewModel: DownloadsViewModel by viewModel()
    private val compositeEventObserver: CompositeEventObserver by inject()
    private val playerDelegate: OpenPlayerDelegate by inject()

    /**
     * Stays null until openStreamEvent fires; while it is null, activity results go to the
     * superclass instead.
     */
    private var streamHandler: StreamViewHandler? = null
    /**
     * Keeps the collector started in onPrepareOptionsMenu so that a repeated prepare cancels the
     * old collector instead of stacking several that all write to the menu.
     */
    private var menuStateJob: Job? = null
    override var provideToolbar: Boolean = true

    override val title: String get() = getString(R.string.downloads_title)

    override fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        actionBar?.setDisplayShowTitleEnabled(true)
    }

    /**
     * Built when the fragment is constructed. onItemClick passes the row's id into the
     * ShowDownloadsFragment arguments and hosts that screen in FragmentActivity, and onPlayClick
     * asks for offline playback only.
     */
    val controller = DownloadsController(
        onItemClick = {
            startActivity(
                FragmentActivity.createIntent(
                    activity,
                    FragmentActivity::class.java,
                    ShowDownloadsFragment::class.java.name,
                    ShowDownloadsFragment.createArguments(it.id),
                    null,
                    false
                )
            )
        },
        onPlayClick = { playerDelegate.openContent(it, onlyOffline = true) },
        onRetryClick = { viewModel.retry(it.id) },
        onMoreClick = { DownloadActionDialogFragment.newInstance(it).show(childFragmentManager, DownloadActionDialogFragment::class.java.name) }
    )

    override fun createContentView(parent: Context): DownloadsLayout = DownloadsLayout(parent, controller)

    /**
     * The tab position goes straight to the view model, so tab order must match the order of the
     * categories list.
     */
    private val tabSelectedListener: TabSelectedAdapter = object : TabSelectedAdapter() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.setCurrentTab(tab.position)
        }
    }

    // Fades the title view out as the app bar collapses
    private val appBarScrollListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        findTitleView()?.let { toolbarTitle ->
            val halfAppBarHeight = toolbarTitle.height / 2
            // The offset is 0 when the bar is expanded and negative as it collapses. For example,
            // with a title height of 40 the half height is 20, so an offset of -10 gives a ratio
            // of 0.5 and an alpha of 0.5, while an offset of -20 or beyond clamps the ratio to 1
            // and the alpha to 0.
            val alpha = 1 - (Math.abs(verticalOffset).toFloat() / halfAppBarHeight).coerceIn(0f..1f)
            toolbarTitle.alpha = alpha
        }
    }

    /**
     * Rebuilds every tab, using each entry as a string resource id for its label. The tab at
     * selectedTabIndex is added as selected so the choice survives the rebuild.
     */
    fun populateTabs(layout: TabLayout, categories: List<Int>) {
        layout.removeAllTabs()
        categories.forEachIndexed { index, tab ->
            layout.addTab(layout.newTab().setCustomView(createTabView(layout.context, getString(tab))), index == viewModel.selectedTabIndex)
        }
    }

    override fun DownloadsLayout.viewCreated(savedState: Bundle?) {
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        appBarLayout.addOnOffsetChangedListener(appBarScrollListener)

        // Because of distinctUntilChanged, tabs are rebuilt only when the category list itself
        // changes, not on every other state change such as isEditable.
        val categories = viewModel.state.map { it.categories }.distinctUntilChanged()
        val owner = viewLifecycleOwner
        // The collection runs only while the view is at least STARTED, restarts each time it
        // returns there, and ends with the view lifecycle.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                categories.collect { populateTabs(tabLayout, it) }
            }
        }

        observe(viewModel.downloads) { downloads ->
            controller.setDownloads(downloads)
            setEmpty(downloads.isEmpty())
        }

        observe(viewModel.usedSpace) { size ->
            controller.setDownloadsSize(size)
        }

        observe(viewModel.editMode) { controller.setEditMode(it) }

        observe(viewModel.openStreamEvent) {
            // Each event replaces any earlier handler with a new one. The this@ label is needed
            // because this block runs with DownloadsLayout as its receiver.
            streamHandler = DownloadsStreamViewHandler(this@DownloadsFragment, get(), get(), viewModel.streamDelegate()).also { it.observeStreamState() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val handler = streamHandler
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        // The player delegate sees every result, whether or not the stream handler took it.
        playerDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Wired in onCreate, before any view exists, so events and the player screen are bound for
        // the fragment's whole life.
        compositeEventObserver.observe(this, viewModel)
        playerDelegate.attachScreen(fragmentScreen(), viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_downloads, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same listener objects are reused for the next view, so they are detached from the
        // views being torn down.
        layout.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        layout.appBarLayout.removeOnOffsetChangedListener(appBarScrollListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit -> {
                viewModel.toggleEditMode()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hidden up front so the edit action stays invisible until the state reports isEditable.
        menu.findItem(R.id.action_edit)?.isVisible = false
        menuStateJob?.cancel()
        val owner = viewLifecycleOwner
        // Scoped to the view lifecycle, so this relies on the view existing whenever the menu is
        // prepared.
        menuStateJob = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    menu.findItem(R.id.action_edit)?.isVisible = state.isEditable
                }
            }
        }
    }

    /**
     * Callback from DownloadActionDialogFragment.
     */
    override fun onDelete(content: Content) {
        viewModel.deleteDownload(content)
    }

    /**
     * Takes the same path as the row's retry button, by content id.
     */
    override fun onRetry(content: Content) {
        viewModel.retry(content.id)
    }
}
