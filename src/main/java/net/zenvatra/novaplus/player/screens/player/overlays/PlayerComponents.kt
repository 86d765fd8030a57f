/*
 * Builds the player overlay's controls as Anko `ViewManager` extensions, so each call creates a
 * view inside the layout being built. `playerTextButton` holds the shared text-button styling. The
 * three text-button variants call it with a lambda that first adds a drawable or background and
 * then runs the caller's `init`. The constants hold shared sizes and opacity values for overlay
 * layouts.
 */
package net.zenvatra.novaplus.player.screens.player.overlays

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import io.github.ackeecz.extensions.android.e
import io.github.ackeecz.extensions.android.j
import net.zenvatra.novaplus.base.utils.applyDefaultTypography
import net.zenvatra.novaplus.base.utils.getDrawable
import net.zenvatra.novaplus.base.utils.getMediumTypeface
import net.zenvatra.novaplus.base.utils.imageView
import net.zenvatra.novaplus.playerTheo.R
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding

const val LARGE_BUTTON_SIZE_DP = 56

const val SMALL_BUTTON_SIZE_DP = 44

const val SCREEN_HORIZONTAL_PADDING_DP = 32

const val SCREEN_VERTICAL_PADDING_DP = 12

/**
 * Same scale as `TINTED_BUTTON_OPACITY`, which is passed with a color into `j.d` the way 50 is in
 * `textButtonForegroundColors`.
 */
const val OVERLAY_CONTROL_OPACITY: Int = 40

const val OVERLAY_OPACITY: Int = 80

const val TINTED_BUTTON_OPACITY: Int = 80

const val TIMELINE_TEXT_WIDTH_DP: Int = 64

const val MEDIA_TITLE_OFFSET_DP: Int = 4

const val SUB_MENU_TITLE_HORIZONTAL_OFFSET_DP: Int = 100

const val SUB_MENU_TITLE_VERTICAL_OFFSET_DP: Int = 60

// Content color, with a 50 % opacity variant for the second state slot
private val View.textButtonForegroundColors: ColorStateList
    get() = e.d(
        j.c(this, R.color.content),
        null,
        null,
        j.d(this, R.color.content, 50),
        null,
        null,
        54,
        null,
    )

/**
 * Selecting both remote-playback and live-video categories lets routes that support either one be
 * listed. `setAlwaysVisible(true)` keeps the button shown even when no matching route has been
 * discovered.
 */
fun ViewManager.playerRouteButton(): MediaRouteButton {
    return customView<MediaRouteButton> {
        routeSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
            .build()
        setAlwaysVisible(true)
    }
}

/**
 * The borderless selectable background gives touch feedback without a visible box. The 8dp padding
 * keeps the image away from the view's edges.
 */
fun ViewManager.playerImageButton(@DrawableRes imageRes: Int): ImageView {
    return imageView(imageRes) {
        background = j.b(this, R.attr.selectableItemBackgroundBorderless)
        padding = dip(8)
    }
}

/**
 * `init` runs last, so anything the caller sets overrides the defaults above.
 */
fun ViewManager.playerTextButton(
    @StringRes textResource: Int,
    init: TextView.() -> Unit = {},
): TextView = textView {
    this.textResource = textResource

    textSize = 14f
    typeface = getMediumTypeface()
    horizontalPadding = dip(16)
    verticalPadding = dip(12)

    // Uses a `ColorStateList` rather than a single color, so the text can change color with the
    // view's state.
    setTextColor(textButtonForegroundColors)
    background = e.b(0, false, 0, 0, 0, 0, null, dip(8), 0, 0, null, null, null, null, 16254, null)
    compoundDrawablePadding = dip(10)

    foreground = j.b(this, R.attr.selectableItemBackground)
    // Clips the view, including the ripple foreground, to the outline of the background set above.
    clipToOutline = true
    gravity = Gravity.CENTER

    init()
}

fun ViewManager.playerTextButtonRightTinted(
    @StringRes textResource: Int,
    @DrawableRes icon: Int? = null,
    init: TextView.() -> Unit = {},
) = playerTextButton(textResource) {
    // With no icon, the text button keeps no drawable.
    if (icon != null) {
        j.y(
            this,
            getDrawable(context, icon, textButtonForegroundColors),
        )
    }

    // Replaces the base button's background after `playerTextButton` has applied it. It passes
    // black at `TINTED_BUTTON_OPACITY`, white, and `dip(2)`.
    background = e.b(
        j.d(this, android.R.color.black, TINTED_BUTTON_OPACITY),
        false,
        0,
        0,
        0,
        0,
        null,
        dip(8),
        j.c(this, android.R.color.white),
        dip(2),
        null,
        null,
        null,
        null,
        15486,
        null,
    )

    // Runs after the icon and background, so caller settings win over this variant's own.
    init()
}

fun ViewManager.playerTextButtonWithIcon(
    @StringRes textResource: Int,
    @DrawableRes icon: Int,
    init: TextView.() -> Unit = {},
) = playerTextButton(textResource) {
    // This variant differs from `playerTextButtonTinted` only in which `j` member receives the
    // icon drawable.
    j.w(
        this,
        getDrawable(context, icon, textButtonForegroundColors),
    )

    init()
}

fun ViewManager.playerTextButtonTinted(
    @StringRes textResource: Int,
    @DrawableRes icon: Int,
    init: TextView.() -> Unit = {},
) = playerTextButton(textResource) {
    j.A(
        this,
        getDrawable(context, icon, textButtonForegroundColors),
    )

    init()
}

/**
 * Unlike the buttons, the label takes no `init` block, so callers change it after it is returned.
 */
fun ViewManager.playerTextLabel(@StringRes textResource: Int): TextView = textView {
    applyDefaultTypography()

    this.textResource = textResource

    horizontalPadding = dip(12)
    verticalPadding = dip(6)
    textColorResource = R.color.content

    background = e.b(0, false, 0, 0, 0, 0, null, dip(8), 0, 0, null, null, null, null, 16254, null)
    foreground = j.b(this, R.attr.selectableItemBackground)
    clipToOutline = true
}
