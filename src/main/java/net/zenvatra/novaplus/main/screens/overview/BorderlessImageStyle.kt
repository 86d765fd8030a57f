/*
 * Gives an image view the theme's borderless selectable background and an equal 4 dp padding on
 * every side.
 */
package net.zenvatra.novaplus.main.screens.overview

import androidx.appcompat.widget.AppCompatImageView
import io.github.ackeecz.extensions.android.b
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

object BorderlessImageStyle {

    fun applyStyle(imageView: AppCompatImageView) {
        imageView.background = imageView.b(R.ThemeAttr.selectableItemBackgroundBorderless)
        // dip converts dp to pixels for the screen density; for example, 4 dp becomes 8 px at
        // density 2.
        imageView.padding = imageView.context.dip(PADDING_DP)
    }

    private const val PADDING_DP = 4
}
