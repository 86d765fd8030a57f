/*
 * Shows a movie's detail screen: a collapsing header with image, title, availability and play,
 * trailer, favorite and share actions, tabs that drive a pager of sub-pages, and a download
 * button. The view model is built from the Content stored in the fragment arguments. Each non-null
 * movie detail it emits goes to the pager controller, the header binding and the announcement
 * view, while trailer and download states update their own views. The first non-null stream state
 * creates a download stream handler, which then also receives activity results. Login-required
 * events open login for result with request code 9, and that result is handed back to the view
 * model.
 */
package net.zenvatra.novaplus.detail.screens.movie

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.p
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.utils.createTabView
import net.zenvatra.novaplus.base.utils.ShareHelper
import net.zenvatra.novaplus.base.utils.TabSelectedAdapter
import net.zenvatra.novaplus.base.utils.formatDaysAndHours
import net.zenvatra.novaplus.base.utils.safeLoadMeasuredImage
import net.zenvatra.novaplus.detail.R
import net.zenvatra.novaplus.detail.model.Announcements
import net.zenvatra.novaplus.detail.model.MovieDetail
import net.zenvatra.novaplus.detail.model.SubPage
import net.zenvatra.novaplus.detail.model.SubPageType
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.downloads.stream.DownloadsStreamViewHandler
import net.zenvatra.novaplus.featureFlags.FeatureFlagGate
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.navigation.NavigationRouter
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import net.zenvatra.novaplus.streams.handlers.StreamViewHandler
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MovieDetailFragment :
    BaseFragment<MovieDetailLayout>() {

    companion object {

        /**
         * Key under which createArguments stores the Content that the view model factory reads
         * back.
         */
        private const val CONTENT_KEY = "content"
        /**
         * Marker set on imageView once the header image is requested, so repeated detail emissions
         * don't reload it for the same view.
         */
        private const val TAG_IMAGE_LOADED = "image_loaded"

        /**
         * The view model factory reads this key through requireArguments, which throws if the
         * fragment was created without arguments.
         */
        fun createArguments(content: Content) = bundleOf(CONTENT_KEY to content)
    }

    /**
     * Assigned in viewCreated before any detail is observed, since each detail emission calls
     * setData on it.
     */
    private lateinit var controller: MovieDetailPagerController

    /**
     * The Content from the arguments is passed as the creation parameter, so every fragment
     * instance is tied to one movie.
     */
    private val viewModel: MovieDetailViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<Content>(CONTENT_KEY))
    }

    private val compositeEventObserver: CompositeEventObserver by inject()
    private val isDescriptorsEnabledUseCase: FeatureFlagGate by inject()

    override var provideToolbar: Boolean = true

    private val detailRoute: NavigationRouter by inject()
    private val loginRoute: LoginNavigator by inject()
    /**
     * Evaluated on each access, so it is usable only while the view exists.
     */
    private val detailLayout get() = layout

    /**
     * Set only once the first non-null stream state arrives; onActivityResult checks isInitialized
     * before using it.
     */
    private lateinit var streamViewHandler: StreamViewHandler
    private val openPlayerDelegate: PlayerDelegateForwarder by inject()

    /**
     * Stores the index in the view model so populateTabs can restore the selection after
     * rebuilding the tabs; the pager jumps there without a scroll animation.
     */
    private val tabSelectedListener = object : TabSelectedAdapter() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.selectedTabIndex = tab.position
            detailLayout.pager.setCurrentItem(tab.position, false)
        }
    }

    // Fades the header colors in while the app bar collapses
    private val appBarScrollListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

        val view = toolbar ?: return@OnOffsetChangedListener

        // Worked example: with totalScrollRange 600 and toolbar height 100, scrollSpace is 200, so
        // offset 0 gives -150 (clamped to 0), offset -400 gives 50 and offset -500 or beyond gives
        // 100.
        val totalScrollRange = appBarLayout.height -
            requireContext().p() -
            view.height -
            detailLayout.tabLayout.height

        val scrollSpace = totalScrollRange / 2 - view.height
        // Progress stays 0 until the offset passes half the range, then rises to 100 over
        // scrollSpace pixels; the divisor is kept at least 1.
        val progress = ((-totalScrollRange / 2 - verticalOffset) * 100f / scrollSpace.coerceAtLeast(1))
            .toInt()
            .coerceIn(0..100)

        // The same progress value is passed with each color, so title, app bar and icon change in
        // step.
        detailLayout.titleView.textColor = b(R.color.content, progress)
        detailLayout.appBarLayout.backgroundColor = b(R.color.primary, progress)
        detailLayout.iconView.backgroundColor = b(R.color.primary, progress)
    }

    override fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) = setupDefaultActionBar(actionBar)

    override fun createContentView(parent: Context): MovieDetailLayout = MovieDetailLayout(
        parent,
        isDescriptorsEnabledUseCase.invoke()
    )

    /**
     * Listeners and the pager controller are set up before the observers, because the detail
     * observer calls controller.setData.
     */
    override fun MovieDetailLayout.viewCreated(savedState: Bundle?) {
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        appBarLayout.addOnOffsetChangedListener(appBarScrollListener)

        controller = createPagerController()
        pager.adapter = controller.adapter

        // A null detail is ignored, so the views keep the last detail shown.
        viewModel.movieDetailState.observe { movieDetail ->
            movieDetail ?: return@observe

            controller.setData(movieDetail)

            bindMovieDetail(this@viewCreated, movieDetail)
            publishTextAnnouncement(movieDetail.announcements)
        }

        viewModel.trailerState.observe(TrailerObserver(this@viewCreated))

        // A null value passes a null state on to the download button.
        viewModel.downloadState.observe { withMovie ->
            updateDownloadState(this@viewCreated, withMovie?.state)
        }

        // Only the first non-null stream state is taken, so the handler is created once per view
        // creation and later emissions don't replace it.
        lifecycleScope.launch {
            val streamState = viewModel.streamState.filterNotNull().first()
            val streamViewHandler = DownloadsStreamViewHandler(this@MovieDetailFragment, get(), get(), streamState)
            streamViewHandler.observeStreamState()
            this@MovieDetailFragment.streamViewHandler = streamViewHandler
        }

        announcementView.setOnRetryListener { viewModel.reload() }
        // Request code 9 is what onActivityResult matches to route the login result back to the
        // view model.
        viewModel.loginRequiredEvent.observe { loginRoute.openLoginFromFragment(this@MovieDetailFragment, LoginNavigator.NavigationMode.ForResult(9)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 9 is answered by the view model, all others by the player delegate and the download's stream handler
        if (requestCode == 9) {
            viewModel.onLoginResult(resultCode == Activity.RESULT_OK)
        } else {
            openPlayerDelegate.onActivityResult(requestCode, resultCode, data)
            // Results that arrive before the stream handler exists go only to the player delegate.
            if (::streamViewHandler.isInitialized) streamViewHandler.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than in view creation, so it follows the fragment
        // lifecycle and not the view's.
        compositeEventObserver.observe(this, viewModel)

        openPlayerDelegate.attachScreen(fragmentScreen(), viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the listener registrations made in viewCreated.
        detailLayout.appBarLayout.removeOnOffsetChangedListener(appBarScrollListener)
        detailLayout.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
    }

    private fun bindMovieDetail(layout: MovieDetailLayout, movieDetail: MovieDetail) {
        if (layout.imageView.tag != TAG_IMAGE_LOADED) {
            layout.imageView.safeLoadMeasuredImage(movieDetail.content.image)
            layout.imageView.tag = TAG_IMAGE_LOADED
        }

        layout.titleView.text = movieDetail.content.title

        val availableUntil = movieDetail.availableUntil
        // The availability view is hidden and its text is null when the movie has no end date.
        layout.availabilityView.isVisible = availableUntil != null
        layout.availabilityView.text = availableUntil?.formatDaysAndHours(layout.context)

        // A new controller gets a single model on every bind; the play action continues watching
        // and does nothing for a locked movie, while the trailer action uses the current trailer
        // state and does nothing when that state is null.
        HeaderController(layout.header).apply {
            add(
                HeaderModel(
                    title = movieDetail.content.title,
                    content = movieDetail.content,
                    primaryPlay = movieDetail.playButton,
                    secondaryPlay = movieDetail.trailerButton,
                    subtitle = null,
                    stream = movieDetail.stream,
                    onPlayClick = { playMovie(movieDetail, true) },
                    onPlayFromStart = { playMovieFromStart(movieDetail) },
                    onMarkAsFavoriteClick = { isFavorite -> viewModel.setFavorite(isFavorite) },
                    onShareClick = { shareMovie(movieDetail) },
                    onPlayTrailer = { viewModel.trailerState.value?.let { openPlayerDelegate.openContent(it, false) } }
                )
            )
        }

        // Hidden unless download info exists and is marked available; the button itself may be
        // absent from the layout.
        layout.downloadButton?.isVisible = movieDetail.downloadInfo?.available == true
        populateTabs(layout.tabLayout, movieDetail)
    }

    private fun populateTabs(tabLayout: TabLayout, data: MovieDetail) {
        // Tabs are rebuilt on each detail emission, and the selection is restored from
        // selectedTabIndex.
        tabLayout.removeAllTabs()

        // Indices count only titled sub-pages, so for sub-pages of types INFO, another type and
        // ALIKE the tabs are INFO at 0 and ALIKE at 1.
        data.subPages.mapNotNull { subPage -> getTabTitle(subPage) }.forEachIndexed { index, title ->
            tabLayout.addTab(
                tabLayout.newTab().setCustomView(createTabView(tabLayout.context, title)),
                index == viewModel.selectedTabIndex
            )
        }
    }

    /**
     * Types not listed here give null and get no tab.
     */
    private fun getTabTitle(subPage: SubPage) = when (subPage.type) {
        SubPageType.INFO,
        SubPageType.TRAILER,
        SubPageType.SUBSHOWS,
        SubPageType.ALIKE -> subPage.title
        else -> null
    }

    private fun playMovie(movieDetail: MovieDetail, continueWatch: Boolean) {
        // Locked movies return silently without opening the player.
        if (movieDetail.isLocked()) return

        openPlayerDelegate.openContent(movieDetail.content, continueWatch)
    }

    private fun playMovieFromStart(movieDetail: MovieDetail) {
        // The view model decides whether to play; its callback opens the content without
        // continuing where the viewer stopped.
        viewModel.playFromStart(movieDetail, onPlayback = { content: Content ->
            openPlayerDelegate.openContent(content, false)
        })
    }

    private fun updateDownloadState(layout: MovieDetailLayout, state: Download.DownloadState?) {
        layout.downloadButton?.setState(state)
        // A new listener is built for each state, so actions always match the state just shown.
        layout.downloadButton?.setListener(DownloadActionListener(state, this))
    }

    private fun shareMovie(movieDetail: MovieDetail) {
        val intent = ShareHelper.createShareIntent(
            url = movieDetail.content.website.orEmpty(),
            title = movieDetail.content.title
        )
        startActivity(intent)
    }

    private fun publishTextAnnouncement(annoucements: Announcements?) {
        detailLayout.announcementView.submit(annoucements)
    }

    /**
     * The first callback opens the detail of a chosen item and the second opens a content in the
     * player.
     */
    private fun createPagerController() = MovieDetailPagerController(
        { detailRoute.openDetail(this, it) },
        { content -> openPlayerDelegate.openContent(content) }
    )
}
