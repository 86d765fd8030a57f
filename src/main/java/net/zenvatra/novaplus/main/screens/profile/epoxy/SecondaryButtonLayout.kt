/*
 * Builds a frame that holds one secondary-style TextView centred horizontally. The frame is
 * returned as the root, while button exposes the inner text view so callers can set its text and
 * clicks.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.screens.content.ListItemInvoker
import net.zenvatra.novaplus.base.utils.secondaryButton
import org.jetbrains.anko.c0
import org.jetbrains.anko.j1
import org.jetbrains.anko.o

class SecondaryButtonLayout(context: Context) : c(context) {
	lateinit var button: TextView

	override fun a(ui: o<Context>): View {
		val factory = org.jetbrains.anko.c.c
		val internals = org.jetbrains.anko.internals.a
		// Create the frame inside the UI context; it is attached to the UI below
		val view = ListItemInvoker.invokeWithItem(internals, ui, 0, factory) as View
		// The created view must be both j1 and FrameLayout, because this cast and the one on
		// return throw ClassCastException otherwise.
		val frame = view as j1
		frame.layoutParams = ViewGroup.LayoutParams(c0.c(), c0.b)
		val textView = frame.secondaryButton()
		// FrameLayout.LayoutParams is needed here because plain ViewGroup.LayoutParams has no
		// gravity field to set.
		val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		params.gravity = Gravity.CENTER_HORIZONTAL
		textView.layoutParams = params
		button = textView
		internals.c(ui, view)
		return view as FrameLayout
	}
}
