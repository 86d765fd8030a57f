/*
 * Checks that images arrive on screen by drawing views into bitmaps and comparing pixels with the
 * colour read from each placeholder file under stubs/backend/img. Native graphics mode makes the
 * drawing produce real pixels. One test covers a Home row tile and the other a profile avatar.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ActivityScenario
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.navigation.ProfileNavigator
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The images that the backend names show: its placeholders, told apart by their colour. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagesTest : ProfileScreensTest() {

    @Test
    fun aHomeRowsTileShowsItsImage() {
        launchTab(R.id.Navigation_Overview).use { tab ->
            val tile = (tab.waitForView("Harbour Lights 1").parent as ViewGroup).all().filterIsInstance<ImageView>().first()
            // The image loads later, so the tile's centre pixel is polled until it has e1's
            // colour.
            idleUntil { tile.drawn().centre() == colourOf("e1") }
        }
    }

    @Test
    fun anAvatarShowsItsImage() {
        // ProfileNavigator opens the first profile's form, and its recorded intent is launched
        // below.
        val form = launchTab(R.id.Navigation_Overview).use { tab ->
            tab.onActivity { get<ProfileNavigator>().openProfile(it, profileList().first().id) }
            nextStarted()
        }
        ActivityScenario.launch<FragmentActivity>(form).use { screen ->
            waitForText("Save")
            // The avatar's centre in window coordinates is used as a pixel position in the drawn
            // decor view.
            val avatar = compose.onNodeWithContentDescription("default").fetchSemanticsNode().boundsInWindow.center
            idleUntil {
                var shown = 0
                screen.onActivity { shown = it.window.decorView.drawn().getPixel(avatar.x.toInt(), avatar.y.toInt()) }
                shown == colourOf("default")
            }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its own size; a width or height of zero makes
     * createBitmap throw.
     */
    private fun View.drawn() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    private fun Bitmap.centre() = getPixel(width / 2, height / 2)

    /** The colour of the backend's placeholder image [name]. */
    private fun colourOf(name: String) = File("stubs/backend/img/$name.png").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.getPixel(0, 0)
}
