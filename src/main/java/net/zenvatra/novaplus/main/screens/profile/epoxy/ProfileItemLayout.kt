/*
 * Builds a one-view list row: a TextView that is both the returned root and the txtTitle field,
 * styled as body text with the ic_arrow_clickable drawable resource, even padding and a background
 * built from the selectableItemBackground attribute.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.ackeecz.extensions.android.j
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.screens.content.ListItemInvoker
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.c0
import org.jetbrains.anko.i0
import org.jetbrains.anko.o

class ProfileItemLayout(context: Context) : c(context) {
	/**
	 * Assigned only inside a, so reading it before a has run throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var txtTitle: TextView

	override fun a(ui: o<Context>): View {
		val factory = org.jetbrains.anko.b.N
		val internals = org.jetbrains.anko.internals.a
		// Create the text view inside the UI context; it is attached to the UI below
		val view = ListItemInvoker.invokeWithItem(internals, ui, 0, factory) as TextView
		view.layoutParams = ViewGroup.LayoutParams(c0.c(), c0.b)
		view.applyContentBody()
		j.z(view, R.drawable.ic_arrow_clickable)
		view.compoundDrawablePadding = i0.h(view.context, 16)
		// One computed value is shared by all four sides, so the text sits equally inset from
		// every edge of the row.
		val padding = i0.h(view.context, 30)
		view.setPadding(padding, padding, padding, padding)
		view.background = j.b(view, R.attr.selectableItemBackground)
		internals.c(ui, view)

		txtTitle = view
		return view
	}
}
