/*
 * Builds one settings row in code and fills it for a row that shows a value instead of a switch.
 * SettingsSwitchHolder lays out a horizontal LinearLayout and keeps each of its views in a
 * lateinit field. The row holds a weighted title, then a switch and a value caption, and the
 * accessors hand those views out. SettingsDropdownBaseModel creates a holder for a parent and
 * fills it. Its text resource becomes the title, the switch is hidden, and the label of
 * currentQuality becomes the value.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.epoxy

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import io.github.ackeecz.extensions.anko.layout.c as ViewLayout
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.base.utils.applyContentCaption
import net.zenvatra.novaplus.domain.VideoQuality2
import net.zenvatra.novaplus.main.screens.profile.settings.labelRes
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip

/** A settings row: its title, and a switch or the current value at its end. */
class SettingsSwitchHolder(context: Context) : ViewLayout(context) {
    /**
     * These four are set only while a(...) builds the row, so reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var row: LinearLayout
    private lateinit var title: TextView
    private lateinit var switch: SwitchCompat
    private lateinit var value: TextView

    fun container(): View = row.also { i() }

    fun titleView(): TextView = title.also { i() }

    fun switchView(): SwitchCompat = switch.also { i() }

    fun valueView(): TextView = value.also { i() }

    override fun a(ui: AnkoContext<Context>): View = LinearLayout(ui.ctx).apply {
        row = this
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
        val padding = dip(16)
        setPadding(padding, padding, padding, padding)
        isClickable = true
        title = TextView(context).apply { applyContentBody() }
        // Width 0 with weight 1 lets the title take all the space that the switch and value leave,
        // which keeps those two at the row's end.
        addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        switch = SwitchCompat(context)
        value = TextView(context).apply { applyContentCaption() }
        addView(switch)
        addView(value)
    }
}

/** The row that shows the current download quality; a tap runs onClick. */
abstract class SettingsDropdownBaseModel(private val textRes: Int, private val onClick: () -> Unit) : c<SettingsSwitchHolder>() {
    @JvmField
    var currentQuality: VideoQuality2? = null

    override fun x1(parent: ViewGroup) = SettingsSwitchHolder(parent.context)

    override fun SettingsSwitchHolder.w1() {
        titleView().setText(textRes)
        // GONE rather than INVISIBLE, so the hidden switch takes no width and the value moves to
        // the end.
        switchView().visibility = View.GONE
        // With no quality set this yields null, and the caption shows nothing.
        valueView().text = currentQuality?.let { titleView().context.getString(it.labelRes) }
        container().t { onClick() }
    }
}
