/*
 * Turns one ProfileUiState into the profile tab's rows, rebuilt in full each time new data is set.
 * The profile switcher always comes first, and a kids profile gets only that row. Other profiles
 * then get the e-mail, one row per account link, the fixed navigation rows, logout, and rows gated
 * by feature flags, ending with the version row. The callbacks passed in are only wired to rows
 * and are never called here.
 */
package net.zenvatra.novaplus.main.screens.profile

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.profile.epoxy.addIconTextItem
import net.zenvatra.novaplus.main.screens.profile.epoxy.addProfileItem
import net.zenvatra.novaplus.main.screens.profile.epoxy.addProfileSection
import net.zenvatra.novaplus.main.screens.profile.epoxy.addRowItem
import net.zenvatra.novaplus.main.screens.profile.epoxy.addTestIdItem
import net.zenvatra.novaplus.main.screens.profile.epoxy.addToggleItem
import net.zenvatra.novaplus.main.screens.profile.epoxy.profiles.buildProfileListModel
import net.zenvatra.novaplus.user.model.User
import net.zenvatra.novaplus.utils.FeatureFlags

/**
 * The rows of the profile tab. A kids profile sees only its profiles, so leaving it needs the
 * other profile's PIN.
 */
class ProfileController(
    private val onProfileClick: (Profile2) -> Unit,
    private val onEditProfileClick: (Profile2) -> Unit,
    private val onAddProfileClick: () -> Unit,
    private val onLinkSelected: (User.ProfileLink) -> Unit,
    private val onManageProfilesClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onDevicesClick: () -> Unit,
    private val onSubscriptionClick: () -> Unit,
    private val onTvConnectClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
) : TypedEpoxyController<ProfileViewModel.ProfileUiState>() {

    override fun buildModels(data: ProfileViewModel.ProfileUiState) {
        // The switcher's header shows only for a non-kids profile, and a missing selected profile
        // id becomes an empty title.
        buildProfileListModel {
            setId("profiles")
            setProfiles(data.profiles)
            setTitle(data.selectedProfileId.orEmpty())
            setIsEditMode(data.isEditingProfiles)
            setShowHeader(!data.isKids)
            setOnSelectionChanged(onProfileClick)
            setOnCreateProfile(onEditProfileClick)
            setOnRetry(onAddProfileClick)
        }
        // Stops here for a kids profile, so none of the account rows below exist for it.
        if (data.isKids) return
        addToggleItem {
            withId("username")
            setUsername(data.email)
        }
        // Each link's own id is its row id, so links must keep distinct ids for their rows to stay
        // apart across rebuilds.
        data.links.forEach { link ->
            addProfileSection {
                id(link.id)
                profileLink(link)
                onLinkSelected(onLinkSelected)
            }
        }
        addIconTextItem(R.drawable.ic_edit, R.string.profile_manage_profiles, R.id.Profile_ManageProfiles) {
            id("manage-profiles")
            action(onManageProfilesClick)
        }
        addIconTextItem(R.drawable.ic_settings, R.string.profile_settings, R.id.Profile_Settings) {
            id("settings")
            action(onSettingsClick)
        }
        addIconTextItem(R.drawable.ic_devices, R.string.profile_device_management, R.id.Profile_Devices) {
            id("devices")
            action(onDevicesClick)
        }
        addIconTextItem(R.drawable.ic_subscription, R.string.profile_subscription, R.id.Profile_Subscription) {
            id("subscription")
            action(onSubscriptionClick)
        }
        // The TV connect row exists only when the flag is on. The rows around it keep their ids
        // either way.
        if (FeatureFlags.SMART_TV_CONNECT_ENABLED) {
            addIconTextItem(R.drawable.ic_tv, R.string.smart_tv_connect_title, R.id.Profile_TvConnect) {
                id("tv-connect")
                action(onTvConnectClick)
            }
        }
        addTestIdItem(R.id.Profile_Logout) {
            withId("logout")
            text(AndroidString.Resource(R.string.profile_logout))
            action(onLogoutClick)
        }
        // The API environment row shows only when FeatureFlags.isDebug() is true. It uses the
        // environment read when the state was built.
        if (FeatureFlags.isDebug()) {
            addProfileItem {
                id("api-environment")
                environment(data.apiEnvironment)
            }
        }
        // The version row is always last.
        addRowItem { withId("version") }
    }
}
