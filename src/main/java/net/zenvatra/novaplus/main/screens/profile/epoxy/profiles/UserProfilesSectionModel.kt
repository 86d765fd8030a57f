/*
 * Holds the profile list, the selected id, an edit flag and click callbacks as Epoxy attributes,
 * and on binding fills the layout's carousel with one child model per profile, optionally followed
 * by an add-profile model. Attributes without DoNotHash take part in the model's equality check,
 * so changing them rebinds it, while the callback lambdas do not.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.domain.profiles.Profile
import net.zenvatra.novaplus.domain.profiles.Profile2

open class UserProfilesSectionModel : c<UserProfilesSectionLayout>() {
    @EpoxyAttribute
    lateinit var items: List<Profile>

    @EpoxyAttribute
    lateinit var selectedProfileId: String

    @EpoxyAttribute
    open var isEditMode: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onProfileClick: (Profile2) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onEditProfileClick: (Profile2) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onAddProfileClick: () -> Unit

    @EpoxyAttribute
    open var canAddProfiles: Boolean = true

    override fun x1(parent: ViewGroup): UserProfilesSectionLayout {
        return UserProfilesSectionLayout(parent.context)
    }

    override fun UserProfilesSectionLayout.w1() {
        carousel.withModels {
            for (item in items) {
                // A profile is marked selected only when its id equals selectedProfileId, so no
                // item is selected if no id matches.
                buildProfileItem(this, item, item.id == selectedProfileId)
            }

            // When false, the carousel holds only profile items.
            if (canAddProfiles) {
                AddProfileModel()
                    .setOnUnbind(onAddProfileClick)
                    .setId("add_profile")
                    .let { (it as AddProfileModel).addTo(this) }
            }
        }
    }

    private fun buildProfileItem(
        controller: EpoxyController,
        profile: Profile,
        isSelected: Boolean,
    ) {
        UserProfileModel()
            .setProfile(profile)
            .setProfileSelected(isSelected)
            .setOnProfileChanged(onEditProfileClick)
            .setEditing(isEditMode)
            .setActive(profile.lockType == Profile2.LockType.NONE)
            .setOnProfileSelected(onProfileClick)
            .setId(profile.id)
            .let { (it as UserProfileModel).addTo(controller) }
    }
}
