/*
 * Builds a single horizontally centred TextView in the small caption style with a fixed id.
 * VersionEpoxyModel creates it and writes the version string into txtVersion, so a must have built
 * the view before that write.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.ackeecz.extensions.android.j
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.screens.content.ListItemInvoker
import net.zenvatra.novaplus.base.utils.applyContentCaptionSmall
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.c0
import org.jetbrains.anko.e0
import org.jetbrains.anko.i0
import org.jetbrains.anko.o
import org.jetbrains.anko.t0

class VersionLayout(context: Context) : c(context) {
	lateinit var txtVersion: TextView

	override fun a(ui: o<Context>): View {
		val factory = org.jetbrains.anko.b.N
		val internals = org.jetbrains.anko.internals.a
		// Create the text view inside the UI context; it is attached to the UI below
		val view = ListItemInvoker.invokeWithItem(internals, ui, 0, factory) as TextView
		view.id = R.id.Profile_VersionLabel
		view.layoutParams = ViewGroup.LayoutParams(c0.c(), c0.b)
		view.applyContentCaptionSmall()
		t0.i0(view, j.d(view, R.color.content, 40))
		e0.L(view, i0.h(view.context, 8))
		// Places the version text in the middle of the view's width.
		view.gravity = Gravity.CENTER_HORIZONTAL
		internals.c(ui, view)

		// The field and the returned root are the same TextView, so setting txtVersion's text
		// changes the whole item.
		txtVersion = view
		return view
	}
}
