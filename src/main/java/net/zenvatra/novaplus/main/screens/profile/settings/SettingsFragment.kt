/*
 * Shows a settings list, built by a controller from the view model's settings live data, where the
 * user can toggle a Wi-Fi-only restriction and pick a video quality. A toggle change goes straight
 * to the view model. A quality tap opens an item-selection screen and waits for its result. The
 * chosen item's id is mapped back to a VideoQuality2 and sent to the view model, whose updated
 * settings reach the controller through the observer set up in onViewCreated.
 */
package net.zenvatra.novaplus.main.screens.profile.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout
import net.zenvatra.novaplus.base.screens.seasonselection.ItemSelectionFragment
import net.zenvatra.novaplus.base.utils.createDivider
import net.zenvatra.novaplus.domain.VideoQuality2
import net.zenvatra.novaplus.main.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment<ScreenLayout>() {

    override var provideToolbar: Boolean = true

    private val viewModel: ProfileSettingsViewModel by viewModel()
    private val compositeEventObserver: CompositeEventObserver by inject()

    /**
     * The callbacks touch viewModel only when invoked, so creating the controller during
     * construction does not resolve the view model early.
     */
    private val controller = SettingsController(
        onWiFiOnlyToggleChange = { viewModel.updateNetworkRestriction(it) },
        onQualityDropdownClicked = { showQualitySelector() }
    )

    override val title: String
        get() = getString(R.string.profile_settings)

    override fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        setupDefaultActionBar(actionBar)
    }

    override fun createContentView(parent: Context) = ScreenLayout(
        context = parent,
        hasAppBar = false,
        recyclerViewSetup = { setController(controller) },
        divider = parent.createDivider().build()
    )

    /**
     * Only the quality equal to the current settings value is marked selected. Before settings
     * load, currentQuality is null and nothing is selected. Ids are enum names so onActivityResult
     * can map them back.
     */
    private fun buildQualityItems(): List<SettingsQualityItem> {
        val currentQuality = viewModel.settingsLiveData.value?.quality
        return viewModel.qualities().map { quality ->
            SettingsQualityItem(quality.name, getString(quality.labelRes), currentQuality == quality)
        }
    }

    private fun showQualitySelector() {
        startActivityForResult(
                FragmentActivity.createIntent(
                        activity,
                        FragmentActivity::class.java,
                        ItemSelectionFragment::class.java.name,
                        ItemSelectionFragment.createArgs(buildQualityItems()),
                        null,
                        false
                ), REQUEST_SELECT_QUALITY
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other requests, cancelled selections and intents without data are ignored. A
        // result with no selected item returns early.
        if (requestCode == REQUEST_SELECT_QUALITY && resultCode == Activity.RESULT_OK && data != null) {
            val item: SettingsQualityItem = ItemSelectionFragment.getSelectedItem(data) ?: return
            // valueOf throws for a name that is not a VideoQuality2 constant. The ids come from
            // quality.name in buildQualityItems.
            viewModel.selectQuality(VideoQuality2.valueOf(item.id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeEventObserver.observe(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission replaces the controller's whole data set.
        observe(viewModel.settingsLiveData) {
            controller.setData(it)
        }
    }

    companion object {
        /**
         * Links showQualitySelector to the result check in onActivityResult.
         */
        private const val REQUEST_SELECT_QUALITY = 100
    }
}
