package net.zenvatra.novaplus.main.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import org.koin.android.ext.android.inject
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.model.consent.ConsentRequester
import net.zenvatra.novaplus.main.screens.favorites.FavoritesFragment
import net.zenvatra.novaplus.main.screens.upcoming.UpcomingShowsFragment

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
        if (savedInstanceState == null) showTab(R.id.Navigation_Overview)
        // Asks for the privacy consent where the consent platform says it is required.
        if (savedInstanceState == null) consentRequester.requestConsent(this, false)
    }

    /**
     * Puts the tab's screen in the container; a tab whose screen is not in the program keeps the
     * container as it is.
     */
    private fun showTab(itemId: Int): Boolean {
        val fragment = tabs[itemId]?.invoke() ?: return true
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        return true
    }

    companion object {
        const val EXTRA_DEEP_LINK = "deep_link"

        /**
         * Each tab's screen, by its bottom navigation item.
         */
        private val tabs: Map<Int, () -> Fragment> = mapOf(
            R.id.Navigation_Upcoming to ::UpcomingShowsFragment,
            R.id.Navigation_Favorites to ::FavoritesFragment,
        )

        fun newIntent(context: Context, deepLink: DeepLink?): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_DEEP_LINK, deepLink)
    }
}
