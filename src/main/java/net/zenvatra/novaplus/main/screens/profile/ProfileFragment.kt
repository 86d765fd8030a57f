/*
 * Shows the profile tab: an app bar with a title and a subtitle, and below it the rows that
 * ProfileController builds from the view model's state. The state and the logout signal are
 * collected against the view's lifecycle, with the STARTED state. The first kids state sends the
 * screen once to the route that leaves the kids profile, and a logout opens login in a new task.
 * Logout first checks for downloads, and when there are any it asks through LogoutDialog.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.BaseDialogFragment
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout
import net.zenvatra.novaplus.base.utils.applyContentBodySmall
import net.zenvatra.novaplus.base.utils.applyContentTitle
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.profile.tvconnect.SmartTvConnectFragment
import net.zenvatra.novaplus.navigation.BottomNavRouter
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.navigation.ProfileNavigator
import net.zenvatra.novaplus.navigation.SettingsRoute
import net.zenvatra.novaplus.navigation.UserSubscriptionRoute
import net.zenvatra.novaplus.profiles.delegates.SelectProfileObserver
import org.jetbrains.anko.design._AppBarLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile screen: the header with the profile and its plan, then the account's rows. A kids
 * profile is sent to the screen that leaves it.
 */
class ProfileFragment : BaseFragment<ScreenLayout>() {

    private val viewModel: ProfileViewModel by viewModel()
    private val selectProfileObserver: SelectProfileObserver by inject()
    private val compositeEventObserver: CompositeEventObserver by inject()
    private val profileNavigator: ProfileNavigator by inject()
    private val deviceManagementRoute: DeviceManagementRoute by inject()
    private val settingsRoute: SettingsRoute by inject()
    private val userSubscriptionRoute: UserSubscriptionRoute by inject()
    private val loginNavigator: LoginNavigator by inject()
    private val bottomNavRouter: BottomNavRouter by inject()

    /**
     * The header views belong to the view, not the fragment. They are cleared in onDestroyView so
     * that no old view is kept.
     */
    private var headerTitle: TextView? = null
    private var headerSubtitle: TextView? = null
    /**
     * Limits the leave-kids navigation to one per fragment instance, however often a kids state
     * arrives. The flag is not saved, so a recreated fragment starts at false.
     */
    private var leftKids = false

    /**
     * Built with the fragment, before any view exists. The lambdas read the view model, the
     * activity and the routes only when a row is tapped. Both the link rows and the subscription
     * row open the subscription screen.
     */
    private val profileAdapter = ProfileController(
        onProfileClick = { viewModel.onProfileClick(it) },
        onEditProfileClick = { profileNavigator.openProfile(requireActivity(), it.id) },
        onAddProfileClick = { profileNavigator.openProfile(requireActivity(), null) },
        onLinkSelected = { userSubscriptionRoute.openUserSubscription(this) },
        onManageProfilesClick = { viewModel.toggleEditingProfiles() },
        onSettingsClick = { settingsRoute.openSettings(this) },
        onDevicesClick = { deviceManagementRoute.openDeviceManagement(this) },
        onSubscriptionClick = { userSubscriptionRoute.openUserSubscription(this) },
        onTvConnectClick = ::openTvConnect,
        onLogoutClick = ::onLogoutClick,
    )

    fun getProfileViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are set up once per fragment in onCreate, with the fragment as owner, so
        // a new view does not set them up again.
        compositeEventObserver.observe(this, viewModel)
        selectProfileObserver.setUpObservers(this, viewModel)
    }

    override fun createContentView(parent: Context) = object : ScreenLayout(parent, hasAppBar = true, { setController(profileAdapter) }) {
        override fun _AppBarLayout.createAppBarContent() {
            headerTitle = textView { applyContentTitle(); padding = dip(16) }
            headerSubtitle = textView { applyContentBodySmall(); padding = dip(16) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        // Each state passes through leaveKidsProfile on its way to collection. That collection is
        // handed the view's owner and the STARTED state.
        owner.lifecycleScope.launch {
            ProfileDataRepeatOnLifecycle(owner, Lifecycle.State.STARTED, viewModel.uiState.onEach(::leaveKidsProfile), this@ProfileFragment).start()
        }
        owner.lifecycleScope.launch {
            // finishActivity replays its last value, so a logout is still seen if this collection
            // starts after it. Login then opens as a new task.
            val loggedOut = viewModel.finishActivity.onEach {
                loginNavigator.openLoginFromFragment(this@ProfileFragment, LoginNavigator.NavigationMode.NewTask)
            }
            ActivityFinishRepeatOnLifecycle(owner, Lifecycle.State.STARTED, loggedOut, this@ProfileFragment).start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        headerTitle = null
        headerSubtitle = null
    }

    /**
     * Does nothing while no view exists. A null subtitle clears its text.
     */
    fun updateHeader(title: String, subtitle: String?) {
        headerTitle?.text = title
        headerSubtitle?.text = subtitle
    }

    /**
     * The state is null until the view model has built its first one.
     */
    private fun leaveKidsProfile(state: ProfileViewModel.ProfileUiState?) {
        if (state?.isKids == true && !leftKids) {
            leftKids = true
            bottomNavRouter.navigateToLeaveKids(this)
        }
    }

    private fun openTvConnect() = startActivity(
        FragmentActivity.createIntent(requireContext(), fragmentName = SmartTvConnectFragment::class.java.name)
    )

    /**
     * Runs in the view's scope, so it stops if the view goes away during the check. When something
     * is downloaded, the user confirms in LogoutDialog; otherwise logout starts at once.
     */
    private fun onLogoutClick() = viewLifecycleOwner.lifecycleScope.launch {
        if (IsAnythingDownloadedSuspend(this@ProfileFragment).invoke(this)) {
            LogoutDialog().show(childFragmentManager, LogoutDialog::class.java.name)
        } else {
            viewModel.logout()
        }
    }

    /** Logging out deletes the downloads: asked first. */
    class LogoutDialog : BaseDialogFragment() {
        override val title: String get() = getString(R.string.profile_logout)
        override val message: String get() = getString(R.string.profile_logout_downloads_message)
        override val confirmTitle: String get() = getString(R.string.profile_logout)
        override val cancelTitle: String get() = getString(R.string.profile_logout_cancel)

        /**
         * Relies on the dialog being shown on the ProfileFragment's child fragment manager, which
         * makes that fragment its parent.
         */
        override fun onConfirm() {
            (parentFragment as ProfileFragment).viewModel.logout()
            dismiss()
        }

        override fun onCancel() = dismiss()
    }

    companion object {
        fun getProfileAdapter(fragment: ProfileFragment) = fragment.profileAdapter
    }
}
