/*
 * Builds the PIN screen's views: a vertical column with 32dp padding, holding a centered
 * explanatory text and, 32dp below it, a horizontally centered PIN widget. The widget is kept in
 * pinView so the fragment can attach its pin-entered callback.
 */
package net.zenvatra.novaplus.streams.screens.parentallock

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout2
import net.zenvatra.novaplus.base.screens.view.PinView
import net.zenvatra.novaplus.base.utils.applyDefaultStyle
import net.zenvatra.novaplus.base.utils.pinCodeView
import net.zenvatra.novaplus.streams.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ParentalLockLayout(context: Context) : ScreenLayout2(context) {

    /**
     * Assigned only inside createView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pinView: PinView

    override fun FrameLayout.createView(): LinearLayout =
        verticalLayout {
            padding = dip(32)

            textView(R.string.parental_lock_text) {
                applyDefaultStyle()
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(width = matchParent) {
                bottomMargin = dip(32)
            }

            // lparams returns the view it configures, so pinView holds the PinView itself.
            pinView = pinCodeView().lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
}
