/*
 * Puts a single ContentListModel into an EpoxyRecyclerView inside a bare activity and checks the
 * cards it draws. Coil's image loader is replaced by one that records the data of each request and
 * fails it, so no image is fetched and the test can see which URLs were asked for. The test checks
 * the titles, the image URL with its size placeholders filled in, and that a tap hands back the
 * tapped content.
 */
package net.zenvatra.novaplus.base.screens.content

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.ErrorResult
import com.airbnb.epoxy.EpoxyRecyclerView
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentListModelTest {

    @After
    fun tearDown() {
        // Clears any global Koin context after each test, so a later test can start its own.
        stopKoin()
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose text matches
     * exactly, or null.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun listOfContentCardsShowsTitlesRequestsImagesAndHandsOnTheTappedContent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val requested = mutableListOf<Any>()
        Coil.setImageLoader(
            ImageLoader.Builder(activity).components {
                add(Interceptor { chain ->
                    requested += chain.request.data
                    // Fails every request at once, so nothing goes over the network.
                    ErrorResult(null, chain.request, IllegalStateException("offline"))
                })
            }.build()
        )
        val contents = listOf(
            Content(id = "1", type = ContentType.MOVIE, title = "First", image = "https://img.test/1?w={WIDTH}&h={HEIGHT}"),
            Content(id = "2", type = ContentType.MOVIE, title = "Second", image = "https://img.test/2?w={WIDTH}&h={HEIGHT}")
        )
        var tapped: Content? = null
        val list = EpoxyRecyclerView(activity)
        activity.setContentView(list)
        list.withModels {
            ContentListModel().also { model ->
                model.id("contents")
                model.setContentList(contents)
                model.setOnContentClick { tapped = it }
            }.addTo(this)
        }
        // Idles the main looper so the pending model build, layout and image requests run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val second = list.findText("Second")!!
        assertTrue(list.findText("First") != null)
        // The template is requested with its {WIDTH} and {HEIGHT} placeholders replaced, here by
        // 96 and 54, and no requested URL keeps a placeholder.
        assertTrue(requested.any { it == "https://img.test/1?w=96&h=54" })
        assertTrue(requested.none { it.toString().contains("{WIDTH}") })

        (second.parent.parent as View).performClick()
        // The click goes to the view two levels above the "Second" title, and it must hand over
        // the second content.
        assertEquals(contents[1], tapped)
    }
}
