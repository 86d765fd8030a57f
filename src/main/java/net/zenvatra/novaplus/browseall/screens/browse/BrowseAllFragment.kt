/*
 * Shows a paged content list for one set of filter settings, with a row of filters above it. The
 * settings come from the fragment arguments and go to the view model. The pager's state drives the
 * layout: Success and Refreshing fill both the content list and the filter row, Empty hides the
 * filters, and Loading flags the content controller. Tapping a filter opens an item selection
 * screen in a separate activity, and the chosen modifier and option return through
 * onActivityResult to the view model. The toolbar fades out as the app bar collapses.
 */
package net.zenvatra.novaplus.browseall.screens.browse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.content.ContentController
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.seasonselection.ItemSelectionFragment
import net.zenvatra.novaplus.browseall.model.CategoryContent
import net.zenvatra.novaplus.browseall.screens.browse.epoxy.BrowseAllFiltersController
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.FilterSettings
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.navigation.NavigationRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

class BrowseAllFragment : BaseFragment<BrowseAllLayout>() {

    companion object {
        private const val FILTER_SETTINGS_KEY = "filter_settings"
        private const val REQUEST_SELECT_FILTER = 100

        /**
         * The view model factory reads the settings back from this key, so the fragment must be
         * created with this bundle as its arguments, because requireArguments throws when there
         * are none.
         */
        fun toBundle(filterSettings: FilterSettings) = bundleOf(
            FILTER_SETTINGS_KEY to filterSettings
        )
    }

    override fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        setupDefaultActionBar(actionBar)
    }

    /**
     * The delegate is lazy, so the arguments are first read when onCreate hands the view model to
     * compositeEventObserver.
     */
    private val viewModel by viewModel<BrowseAllViewModel> {
        parametersOf(requireArguments().getParcelable<FilterSettings>(FILTER_SETTINGS_KEY))
    }

    private lateinit var contentController: ContentController

    private lateinit var filtersController: BrowseAllFiltersController

    private val compositeEventObserver by inject<CompositeEventObserver>()

    /**
     * This gives the initial title; later changes arrive through screenTitleLiveData in
     * viewCreated.
     */
    override val title get() = viewModel.screenTitle

    override var provideToolbar = true

    private val detailRoute by inject<NavigationRouter>()

    override fun createContentView(parent: Context): BrowseAllLayout =
        BrowseAllLayout(parent, contentController) { viewModel.retry() }

    override fun BrowseAllLayout.viewCreated(savedState: Bundle?) {
        // The listener is added with each new view and removed in onDestroyView, so listeners from
        // earlier views do not pile up on the app bar.
        appBarLayout.addOnOffsetChangedListener(appBarScrollListener)
        applyFiltersController()

        observe(viewModel.pager.stateLiveData) {

            // Hide filters when result is empty
            val isEmpty = it is ResourceState.Empty
            listFilters.visibility = if (!isEmpty) View.VISIBLE else View.GONE

            setEmpty(it is ResourceState.Empty)

            // Show loading
            contentController.setLoading(it is ResourceState.Loading)

            // Pull-to-refresh is off while the result is empty or a refresh is already running, so
            // a second refresh cannot start on top of one in progress.
            swipeRefresh.isEnabled = !(isEmpty || it is ResourceState.Refreshing)

            // Any state other than Success, Refreshing or Loading clears the list, while Loading
            // leaves the current items as they were.
            when (it) {
                is ResourceState.Success -> showContent(it.data.extra, it.data.items)
                is ResourceState.Refreshing -> showContent(it.data.extra, it.data.items)
                else -> if (it !is ResourceState.Loading) contentController.setContentList(emptyList())
            }
        }

        observe(viewModel.screenTitleLiveData) {
            toolbar?.title = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A cancelled selection or a missing intent is ignored, and other request codes go to
            // the superclass.
            REQUEST_SELECT_FILTER -> if (resultCode == Activity.RESULT_OK && data != null) handleFilterResult(data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compositeEventObserver.observe(this, viewModel)

        // Both controllers are built here and not in viewCreated, because createContentView
        // already passes contentController to the layout and the lateinit field would throw if it
        // were still unset.
        contentController = ContentController { content ->
            detailRoute.openDetail(this, content)
        }
        filtersController = BrowseAllFiltersController {
            openFilterSelection(it)
        }
    }

    private fun showContent(result: CategoryContent, data: List<Content>) {
        contentController.setContentList(data)
        filtersController.setData(result.availableListingModifiers)
    }

    private fun handleFilterResult(data: Intent) {
        // If the result is null, no filter is applied.
        val result = ItemSelectionFragment.getSelectionPair<CategoryContent.ListingModifier.Option, CategoryContent.ListingModifier>(data)

        if (result != null) {
            val (option, modifier) = result

            viewModel.applyFilter(modifier, option)
        }
    }

    private fun BrowseAllLayout.applyFiltersController() {
        listFilters.setController(filtersController)
    }

    private fun openFilterSelection(filter: CategoryContent.ListingModifier) {

        val fragmentClassName = ItemSelectionFragment::class.java.name
        // The filter is passed as the parent, so it comes back paired with the chosen option in
        // handleFilterResult.
        val arguments = ItemSelectionFragment.createArgsWithParent(filter.options, filter, filter.label)
        val intent = FragmentActivity.createIntent(activity, FragmentActivity::class.java, fragmentClassName, arguments, null, false)
        startActivityForResult(intent, REQUEST_SELECT_FILTER)
    }

    private val appBarScrollListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        toolbar?.let { header ->
            val fadeRatio = (abs(verticalOffset).toFloat().div(header.height)).coerceIn(0f..1f)
            header.alpha = 1 - fadeRatio
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layout.appBarLayout.removeOnOffsetChangedListener(appBarScrollListener)
    }
}
