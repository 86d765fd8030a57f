/*
 * Builds a profile tile in code, a vertical stack of a 72 dp avatar over a name, and binds one
 * profile to it. bind finds the avatar and the name by child index, so buildView must keep that
 * order. The flags decide the tile's look and what a tap reports. The selected tile gets the
 * accent background, and in edit mode a tap goes to onProfileChanged instead of onProfileSelected.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.dip

/**
 * A profile of the switcher: its avatar and name, the selected one marked, a lock where it has a
 * PIN (not active) and a pencil in edit mode. A tap selects it, or in edit mode edits it.
 */
abstract class UserProfileModelBase : EpoxyModel<View>() {
    @JvmField var profile: Profile2? = null
    @JvmField var profileSelected = false
    @JvmField var editing = false
    @JvmField var active = false
    @JvmField var onProfileSelected: ((Profile2) -> Unit)? = null
    @JvmField var onProfileChanged: ((Profile2) -> Unit)? = null

    open fun isProfileSelected() = profileSelected

    open fun isEditing() = editing

    open fun isActive() = active

    /**
     * 0 means there is no layout resource, so the view comes from buildView.
     */
    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(ImageView(context), LinearLayout.LayoutParams(dip(72), dip(72)))
        addView(TextView(context).apply { applyContentBody() })
    }

    override fun bind(view: View) {
        val profile = profile ?: return
        val avatar = (view as ViewGroup).getChildAt(0) as ImageView
        val name = view.getChildAt(1) as TextView
        avatar.load(profile.image.url)
        avatar.setBackgroundResource(if (profileSelected) R.color.accent else 0)
        name.text = profile.name
        // Edit mode wins: editing shows the pencil whatever active is. Otherwise an inactive
        // profile shows the lock, and an active one shows nothing.
        val badge = if (editing) R.drawable.ic_edit else if (!active) R.drawable.ic_lock else 0
        name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, badge, 0)
        view.isSelected = profileSelected
        view.setOnClickListener {
            if (editing) onProfileChanged?.invoke(profile) else onProfileSelected?.invoke(profile)
        }
    }
}
