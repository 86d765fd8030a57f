/*
 * Covers deep links through the router and the main screen. Each launch takes the next started
 * intent through nextScreen, checks its target class and extras, then relaunches it as its own
 * scenario, since Robolectric only queues started activities. The recording navigator and player
 * delegate from MainScreenTest, read through details and played, show where a tap or a playback
 * ended. The last test calls DeepLinkParser directly and fixes how site paths and query parameters
 * map to DeepLink values.
 */
package net.zenvatra.novaplus.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.domain.deeplink.DeepLinkCategory
import net.zenvatra.novaplus.domain.deeplink.DeepLinkParser
import net.zenvatra.novaplus.domain.deeplink.DeepLinkSetting
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.main.screens.upcoming.UpcomingShowsFragment
import net.zenvatra.novaplus.profiles.ui.screens.edit.EditProfileFragment
import net.zenvatra.novaplus.router.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DeepLinksTest : MainScreenTest() {

    /**
     * The test application context, used for package lookups and to read started activities from
     * its shadow.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun webLinkOpensTheLauncherFromItsFilterAndTakesASignedInUserToTheScreenItNames() {
        // setPackage limits resolution to this app, so resolveActivity finds the activity whose
        // intent filter matches the URL.
        val webLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/coming-soon")).setPackage(app.packageName)
        // The !! fails the test if no activity in the app declares a filter for this link.
        val launcher = app.packageManager.resolveActivity(webLink, 0)!!.activityInfo
        assertEquals(RouterActivity::class.java.name, launcher.name)

        // setClassName pins the resolved activity so the scenario launches it explicitly.
        ActivityScenario.launch<RouterActivity>(webLink.setClassName(app, launcher.name)).use {
            val main = nextScreen(MainActivity::class.java)
            // The router hands the parsed link to MainActivity as a Parcelable extra; a
            // coming-soon path with no partner parameters gives ComingSoon(null).
            assertEquals(DeepLink.ComingSoon(null), IntentCompat.getParcelableExtra(main, MainActivity.EXTRA_DEEP_LINK, DeepLink::class.java))
            ActivityScenario.launch<MainActivity>(main).use { scenario ->
                waitForText("Summer Fair")
                scenario.onActivity {
                    // The link must both select the upcoming tab and put UpcomingShowsFragment in
                    // the container.
                    assertEquals(R.id.Navigation_Upcoming, it.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
                    assertTrue(it.supportFragmentManager.findFragmentById(R.id.fragment_container) is UpcomingShowsFragment)
                }
            }
        }
    }

    @Test
    fun mainScreenOpensTheProfileEditingAndTheLiveChannelThatItsLinkNames() {
        // The edit-profile link makes MainActivity start a FragmentActivity carrying the editing
        // fragment's class name.
        ActivityScenario.launch<MainActivity>(MainActivity.newIntent(app, DeepLink.EditProfile("u1-p0", null))).use {
            val form = nextScreen(FragmentActivity::class.java)
            assertEquals(EditProfileFragment::class.java.name, form.getStringExtra("fragment_name"))
            ActivityScenario.launch<Activity>(form).use { waitForText("Viewer") }
        }
        ActivityScenario.launch<MainActivity>(MainActivity.newIntent(app, DeepLink.LiveChannel("c1"))).use {
            // Playback begins after asynchronous work, so the loop waits until the recording
            // delegate has received something; single() then checks that exactly one item was
            // played.
            idleUntil { played.isNotEmpty() }
            assertEquals("c1", (played.single() as LiveChannel).id)
        }
    }

    @Test
    fun aCategoryLinkOpensTheOverviewOfTheCataloguesContentsOfThatKind() {
        ActivityScenario.launch<RouterActivity>(Intent(app, RouterActivity::class.java).setData(Uri.parse("https://example.org/movies"))).use {
            ActivityScenario.launch<MainActivity>(nextScreen(MainActivity::class.java)).use { main ->
                val title = main.waitForView("Movies")
                var row: RecyclerView? = null
                idleUntil {
                    // Takes the first RecyclerView that comes after the Movies title in
                    // depth-first view order, which is the row under that heading.
                    main.onActivity { row = it.window.decorView.all().let { views -> views.drop(views.indexOf(title) + 1) }.filterIsInstance<RecyclerView>().firstOrNull() }
                    // The row is accepted only once its adapter holds 6 items, so the loop also
                    // waits for the contents to load.
                    row?.adapter?.itemCount == 6
                }
                // Taps the first clickable view inside the row's first child and expects the
                // detail of m1.
                row!!.getChildAt(0).all().first { it.isClickable }.performClick()
                assertEquals("m1", details.single().id)
            }
        }
    }

    @Test
    fun parserReadsEachPathOfTheSiteWithThePartnerThatSentTheLink() = runBlocking {
        // The parser comes from the Koin graph that the app loads, so it asks the same backend as
        // the screens.
        val parser = get<DeepLinkParser>()
        val partner = DeepLinkSetting.Partner("p7", "code-1")
        // Each case prefixes the path with the site origin; parse suspends, hence the runBlocking
        // body.
        suspend fun parse(link: String) = parser.parse(Uri.parse("https://example.org$link"))

        // pID and pDATA become the Partner; without them, as for fortuna-liga, the partner is
        // null.
        assertEquals(DeepLink.Overview(DeepLinkCategory.KIDS, partner), parse("/children?pID=p7&pDATA=code-1"))
        assertEquals(DeepLink.Overview(DeepLinkCategory.FORTUNA_LEAGUE, null), parse("/sport/fortuna-liga"))
        // The slug's trailing number, the sort and the language are read out: action-12 gives 12,
        // date__desc gives date-desc, en gives En.
        assertEquals(DeepLink.SectionFilter(DeepLinkCategory.MOVIES, "12", "date-desc", "En", null), parse("/movies/section/action-12?sort=date__desc&lang=en"))
        // A title's type is asked of the backend.
        assertEquals(DeepLink.MovieDetail("m1"), parse("/title/the-film-m1"))
        assertEquals(DeepLink.SeriesDetail("s1"), parse("/title/the-show-s1"))
        assertEquals(DeepLink.SeriesDetail("s1"), parse("/series/the-show-s1/season-1"))
        assertEquals(DeepLink.LiveChannel("c1"), parse("/live/nova-one-c1"))
        assertEquals(DeepLink.EditProfile("p2", null), parse("/profile/edit/p2"))
        // An unknown path still keeps its partner, here with only pID, so the partner's data is
        // null.
        assertEquals(DeepLink.Default(DeepLinkSetting.Partner("p7", null)), parse("/about?pID=p7"))
    }

    /** The screen that the app starts next, once its work on other threads is done. */
    private fun nextScreen(screen: Class<out Activity>): Intent {
        // Polls until the shadow reports a started activity; nextStartedActivity removes it from
        // the queue, so each call returns a new intent once.
        var next: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(screen.name, next!!.component?.className)
        return next!!
    }
}
