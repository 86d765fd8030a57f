/*
 * Builds a single TextView row for the username with a fixed id, body text style, the accent
 * colour resource, the ic_profile_user drawable and even padding. The view is returned as the root
 * and also kept in txtUsername.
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
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.c0
import org.jetbrains.anko.e0
import org.jetbrains.anko.i0
import org.jetbrains.anko.o

class UsernameLayout(context: Context) : c(context) {
	lateinit var txtUsername: TextView

	override fun a(ui: o<Context>): View {
		val factory = org.jetbrains.anko.b.N
		val internals = org.jetbrains.anko.internals.a
		// Create the text view inside the UI context; it is attached to the UI below
		val view = ListItemInvoker.invokeWithItem(internals, ui, 0, factory) as TextView
		// The fixed id lets this view be found by R.id.Profile_CurrentUserEmail within its parent
		// hierarchy.
		view.id = R.id.Profile_CurrentUserEmail
		view.layoutParams = ViewGroup.LayoutParams(c0.c(), c0.b)
		view.applyContentBody()
		e0.I(view, R.color.accent)
		j.x(view, R.drawable.ic_profile_user)
		view.compoundDrawablePadding = i0.h(view.context, 16)
		val padding = i0.h(view.context, 16)
		view.setPadding(padding, padding, padding, padding)
		// Centres the text vertically within the view, while horizontal placement keeps its
		// default start alignment.
		view.gravity = Gravity.CENTER_VERTICAL
		internals.c(ui, view)
		txtUsername = view
		return view
	}
}
