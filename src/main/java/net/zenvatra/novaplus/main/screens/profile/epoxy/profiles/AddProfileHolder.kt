/*
 * Builds the add-profile tile as a single image view, at least 72 dp on each side, with a spoken
 * description. addButton is that same view, set when the view is built.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles

import android.content.Context
import android.view.View
import android.widget.ImageView
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip

/** The tile that adds a profile. */
class AddProfileHolder(context: Context) : c(context) {
    lateinit var addButton: ImageView

    override fun a(ui: AnkoContext<Context>): View = ImageView(ui.ctx).apply {
        setImageResource(R.drawable.ic_add_profile)
        contentDescription = context.getString(R.string.profile_add_profile)
        minimumWidth = dip(72)
        minimumHeight = dip(72)
        addButton = this
    }
}
