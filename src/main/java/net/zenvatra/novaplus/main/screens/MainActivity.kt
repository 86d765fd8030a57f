package net.zenvatra.novaplus.main.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.deeplink.DeepLinkCategory
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.model.consent.ConsentRequester
import net.zenvatra.novaplus.main.screens.downloads.DownloadsFragment
import net.zenvatra.novaplus.main.screens.favorites.FavoritesFragment
import net.zenvatra.novaplus.main.screens.live.LiveFragment
import net.zenvatra.novaplus.main.screens.overview.OverviewFragment
import net.zenvatra.novaplus.main.screens.search.SearchFragment
import net.zenvatra.novaplus.main.model.repository.MainRepository
import net.zenvatra.novaplus.main.screens.upcoming.UpcomingShowsFragment
import net.zenvatra.novaplus.domain.repository.contentinfo.ContentInfoApi
import net.zenvatra.novaplus.navigation.NavigationRouter
import net.zenvatra.novaplus.navigation.ProfileNavigator
import net.zenvatra.novaplus.navigation.SettingsRoute
import timber.log.Timber

/**
 * The main screen: the tabs of the bottom navigation over one fragment container.
 */
class MainActivity : AppCompatActivity() {

    private val layout by lazy { MainLayout(this) }
    private val consentRequester: ConsentRequester by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout.i())
        layout.bottomNavigation.setOnItemSelectedListener { item -> showTab(item.itemId) }
        @Suppress("DEPRECATION")
        layout.bottomNavigation.setOnNavigationItemReselectedListener(BottomNavReselectListener())
        if (savedInstanceState == null) showTab(R.id.Navigation_Overview)
        if (savedInstanceState == null) openDeepLink()
        // Asks for the privacy consent where the consent platform says it is required.
        if (savedInstanceState == null) consentRequester.requestConsent(this, false)
    }

    /**
     * The link that the main screen was opened on; the overview tab reads the links to its
     * categories from here.
     */
    val deepLink: DeepLink? get() = IntentCompat.getParcelableExtra(intent, EXTRA_DEEP_LINK, DeepLink::class.java)

    /**
     * Opens over the tabs the screen that the deep link names.
     */
    private fun openDeepLink() {
        when (val link = deepLink) {
            is DeepLink.ComingSoon -> layout.bottomNavigation.selectedItemId = R.id.Navigation_Upcoming
            is DeepLink.EditProfile -> get<ProfileNavigator>().openProfile(this, link.profileId)
            is DeepLink.Downloads -> layout.bottomNavigation.selectedItemId = R.id.Navigation_Downloads
            is DeepLink.Settings -> startActivity(get<SettingsRoute>().createSettingsIntent(this))
            is DeepLink.MovieDetail -> openDetail(link.id)
            is DeepLink.SeriesDetail -> openDetail(link.id)
            is DeepLink.ShowDetail -> openDetail(link.id)
            is DeepLink.LiveChannel -> openLiveChannel(link.id)
            else -> Unit
        }
    }

    /**
     * The content's detail, opened from the tab on screen once the content is loaded.
     */
    private fun openDetail(contentId: String) = onDeepLinkLoaded({ get<ContentInfoApi>().getContent(contentId) }) { content ->
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.let { get<NavigationRouter>().openDetail(it, content) }
    }

    /**
     * The channel, found among the live channels, played from the tab on screen as its live row plays one.
     */
    private fun openLiveChannel(channelId: String) = onDeepLinkLoaded({
        get<MainRepository>().getOverview(LIVE_CATEGORY).liveChannels.orEmpty().first { it.id == channelId }
    }) { channel -> (supportFragmentManager.findFragmentById(R.id.fragment_container) as? OverviewFragment)?.playLive(channel) }

    private fun <T> onDeepLinkLoaded(load: suspend () -> T, open: (T) -> Unit) = lifecycleScope.launch {
        runCatching { load() }.onSuccess(open).onFailure { Timber.w(it, "Deep link $deepLink") }
    }

    /**
     * Puts the tab's screen in the container; a tab whose screen is not in the program keeps the
     * container as it is. The overview of the live category is its list of channels.
     */
    private fun showTab(itemId: Int): Boolean {
        val live = itemId == R.id.Navigation_Overview && (deepLink as? DeepLink.Overview)?.category == DeepLinkCategory.LIVE
        val fragment = (if (live) LiveFragment() else tabs[itemId]?.invoke()) ?: return true
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        return true
    }

    companion object {
        const val EXTRA_DEEP_LINK = "deep_link"
        private const val LIVE_CATEGORY = "livetv"

        /**
         * Each tab's screen, by its bottom navigation item.
         */
        private val tabs: Map<Int, () -> Fragment> = mapOf(
            R.id.Navigation_Overview to ::OverviewFragment,
            R.id.Navigation_Upcoming to ::UpcomingShowsFragment,
            R.id.Navigation_Favorites to ::FavoritesFragment,
            R.id.Navigation_Search to ::SearchFragment,
            R.id.Navigation_Downloads to ::DownloadsFragment,
        )

        /** A tab chosen again keeps its screen as it is. */
        @JvmStatic
        fun handleNavigationReselect(@Suppress("UNUSED_PARAMETER") item: MenuItem) = Unit

        fun newIntent(context: Context, deepLink: DeepLink?): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_DEEP_LINK, deepLink)
    }
}
