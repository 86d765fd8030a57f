/*
 * Binds ShowDetailViewModel's state to a ShowDetailScreen and sends the screen's clicks back to
 * it. Every new state rebinds the pager data, picture, title, banner, header, season button and
 * tabs. Season choice and login run in other activities started for a result. onActivityResult
 * passes those results to the view model and leaves other request codes to the player delegate.
 * onCreate registers the view model with the event observer and the player delegate before any
 * view exists.
 */
package net.zenvatra.novaplus.detail.screens.show

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.seasonselection.ItemSelectionFragment
import net.zenvatra.novaplus.base.utils.ShareHelper
import net.zenvatra.novaplus.base.utils.TabSelectedAdapter
import net.zenvatra.novaplus.base.utils.createTabView
import net.zenvatra.novaplus.base.utils.safeLoadMeasuredImage
import net.zenvatra.novaplus.detail.R
import net.zenvatra.novaplus.detail.model.SubPageType
import net.zenvatra.novaplus.detail.screens.movie.HeaderController
import net.zenvatra.novaplus.detail.screens.movie.HeaderModel
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.EpisodeInfo
import net.zenvatra.novaplus.featureFlags.FeatureFlagGate
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.navigation.NavigationRouter
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A show's detail: its header, the season picker (the item selection screen) and its pages, the
 * episodes of the season picked first, each with play and download.
 */
class ShowDetailFragment : BaseFragment<ShowDetailScreen>() {

    /**
     * REQUEST_SELECT_SEASON and REQUEST_LOGIN are matched in onActivityResult, and every other
     * code goes to the player delegate. The player's request codes therefore must not be 100 or 9.
     */
    companion object {
        private const val CONTENT_KEY = "content"
        private const val REQUEST_SELECT_SEASON = 100
        private const val REQUEST_LOGIN = 9

        /**
         * The Content goes into the bundle as a Parcelable under CONTENT_KEY, and the view model
         * definition below reads it back from there.
         */
        fun createArguments(content: Content) = bundleOf(CONTENT_KEY to content)
    }

    /**
     * parametersOf feeds params.get() in the Koin view model definition. requireArguments throws
     * if the fragment was created without createArguments.
     */
    private val viewModel: ShowDetailViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<Content>(CONTENT_KEY))
    }

    private val compositeEventObserver: CompositeEventObserver by inject()
    private val isDescriptorsEnabledUseCase: FeatureFlagGate by inject()
    private val detailRoute: NavigationRouter by inject()
    private val loginRoute: LoginNavigator by inject()
    private val openPlayerDelegate: PlayerDelegateForwarder by inject()

    /**
     * This matches the false that DetailRouteImpl passes to the hosting activity.
     */
    override var provideToolbar: Boolean = true

    /**
     * The controller is built with the fragment, but its lambdas reach the lazy viewModel and the
     * injected router and delegate only when called. Both download callbacks call the same view
     * model method.
     */
    private val controller = ShowDetailPagerController(
        { detailRoute.openDetail(this, it) },
        { openPlayerDelegate.openContent(it) },
        { viewModel.download(it) },
        { viewModel.download(it) },
    )

    override fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) = setupDefaultActionBar(actionBar)

    override fun createContentView(parent: Context) = ShowDetailScreen(parent, isDescriptorsEnabledUseCase())

    override fun ShowDetailScreen.viewCreated(savedState: Bundle?) {
        pager.adapter = controller.adapter
        // A tab tap stores its position so the next state's rebuilt tabs select the same one. It
        // then moves the pager there without animation.
        tabLayout.addOnTabSelectedListener(object : TabSelectedAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.selectedTabIndex = tab.position
                pager.setCurrentItem(tab.position, false)
            }
        })
        announcementView.setOnRetryListener { viewModel.reload() }
        // Login opens for a result under REQUEST_LOGIN. onActivityResult turns that result into
        // onLoginResult, which runs the pending action.
        observe(viewModel.loginRequiredEvent) { loginRoute.openLoginFromFragment(this@ShowDetailFragment, LoginNavigator.NavigationMode.ForResult(REQUEST_LOGIN)) }
        observe(viewModel.state) { state ->
            val show = state.pageData.show
            controller.setData(state)
            imageView.safeLoadMeasuredImage(show.content.image)
            titleView.text = show.content.title
            announcementView.submit(show.announcements)
            // The show header has no play button: primaryPlay is null, so neither play nor
            // play-from-start shows, and their empty lambdas never run.
            HeaderController(header).add(
                HeaderModel(
                    title = show.content.title,
                    content = show.content,
                    primaryPlay = null,
                    secondaryPlay = show.trailerButton,
                    subtitle = null,
                    stream = null,
                    onPlayClick = {},
                    onPlayFromStart = {},
                    onMarkAsFavoriteClick = { isFavorite -> viewModel.setFavorite(isFavorite) },
                    onShareClick = { startActivity(ShareHelper.createShareIntent(show.content.website.orEmpty(), show.content.title)) },
                    onPlayTrailer = { show.trailers.firstOrNull()?.let { openPlayerDelegate.openContent(it, false) } },
                )
            )
            // This uses the first selected season's name. With no season selected, the text is
            // null and the button shows nothing.
            seasonButton.text = show.seasons.firstOrNull { it.selected }?.name
            // The listener is set again on each state, so the picker always opens with the latest
            // seasons.
            seasonButton.setOnClickListener { pickSeason(show.seasons) }
            // Tabs are rebuilt on every state; adding one as selected fires the listener above,
            // which also moves the pager.
            tabLayout.removeAllTabs()
            // Only INFO, EPISODES, TRAILER and ALIKE pages get tabs, and selectedTabIndex counts
            // within that filtered list. With pages [INFO, SUBSHOWS, EPISODES] and index 1, the
            // EPISODES tab is selected.
            show.subPages.filter { it.type in setOf(SubPageType.INFO, SubPageType.EPISODES, SubPageType.TRAILER, SubPageType.ALIKE) }.forEachIndexed { index, subPage ->
                tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(tabLayout.context, subPage.title)), index == viewModel.selectedTabIndex)
            }
        }
    }

    /**
     * Opens the shared item selection screen with the seasons and a title. The pick comes back
     * under REQUEST_SELECT_SEASON.
     */
    private fun pickSeason(seasons: List<EpisodeInfo>) = startActivityForResult(
        FragmentActivity.createIntent(
            activity,
            FragmentActivity::class.java,
            ItemSelectionFragment::class.java.name,
            ItemSelectionFragment.createArgs(seasons, getString(R.string.content_detail_seasons)),
            null,
            false,
        ),
        REQUEST_SELECT_SEASON,
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // A season result that was cancelled or has no data fails this branch and goes on to
            // the else branch, reaching the player delegate.
            requestCode == REQUEST_SELECT_SEASON && resultCode == Activity.RESULT_OK && data != null ->
                ItemSelectionFragment.getSelectedItem<EpisodeInfo>(data)?.let { viewModel.selectSeason(it.id) }
            // Any result under this code counts; only RESULT_OK means logged in, and the view
            // model reloads either way.
            requestCode == REQUEST_LOGIN -> viewModel.onLoginResult(resultCode == Activity.RESULT_OK)
            else -> openPlayerDelegate.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it through Koin if it does not exist yet.
        compositeEventObserver.observe(this, viewModel)
        // The delegate gets this fragment as its screen and the view model it works with.
        openPlayerDelegate.attachScreen(fragmentScreen(), viewModel)
    }
}
