/*
 * Wires a SearchLayout to SearchViewModel for the search tab. Each change of the search text goes
 * to the view model, and each Success state sets the grid's span count and passes the data to
 * SearchResultsController. The controller's callbacks lead back here. Opening a show or playing a
 * video first saves the current text with the content's id as a recent search, and a suggestion
 * replaces the text. onCreate attaches the event observer and the player delegate, which also
 * receives the activity results.
 */
package net.zenvatra.novaplus.main.screens.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.utils.applyDefaultStyle
import net.zenvatra.novaplus.base.utils.epoxyRecyclerView
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.state.ResourceState
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.search.epoxy.SearchResultsController
import net.zenvatra.novaplus.navigation.NavigationRouter
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The search tab: what is typed is searched as it changes, suggestions search their phrase, a
 * found show opens its detail and a video plays; the phrase that found an opened content is kept
 * among the recent searches.
 */
internal class SearchFragment : BaseFragment<SearchFragment.SearchLayout>() {

    private val viewModel: SearchViewModel by viewModel()
    private val compositeEventObserver: CompositeEventObserver by inject()
    private val detailRoute: NavigationRouter by inject()
    private val openPlayerNavigationDelegate: PlayerDelegateForwarder by inject()
    /**
     * lazy, so one controller is created on first use and shared by the layout and the state
     * observer.
     */
    private val resultsController by lazy { SearchResultsController(::openShow, ::playVideo, ::searchSuggestion) }

    override fun createContentView(parent: Context) = SearchLayout(parent, resultsController)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, so it runs once per fragment instance rather than once per view.
        compositeEventObserver.observe(this, viewModel)
        openPlayerNavigationDelegate.attachScreen(fragmentScreen(), viewModel)
    }

    override fun SearchLayout.viewCreated(savedState: Bundle?) {
        // Fires on every edit, including setText from a suggestion, so each change starts a
        // search.
        searchInput.doAfterTextChanged { viewModel.search(it.toString()) }
        // Tied to viewLifecycleOwner so the observer ends with the view. States other than Success
        // are ignored and leave the last results shown.
        viewModel.screenStateStream.observe(viewLifecycleOwner) { state ->
            if (state is ResourceState.Success) {
                // Shows alone are a grid of posters; everything else takes the whole width.
                val spanCount = if (state.data.results is SearchResults.SvodResults) SearchLayout.SPAN_COUNT else 1
                // The controller and the layout manager take the same count so that span sizes
                // match the grid. SVOD results get 3 columns and anything else gets 1.
                resultsController.spanCount = spanCount
                (list.layoutManager as GridLayoutManager).spanCount = spanCount
                resultsController.setData(state.data)
            }
        }
    }

    private fun openShow(content: Content) {
        // Saves the text as it stands when the content is opened, together with that content's id.
        viewModel.saveRecentSearch(layout.searchInput.text.toString(), content.id)
        detailRoute.openDetail(this, content)
    }

    private fun playVideo(content: Content) {
        viewModel.saveRecentSearch(layout.searchInput.text.toString(), content.id)
        openPlayerNavigationDelegate.openContent(content)
    }

    /**
     * Setting the text triggers the watcher above, so a suggestion starts its search without any
     * further call.
     */
    private fun searchSuggestion(suggestion: String) = layout.searchInput.setText(suggestion)

    /**
     * Activity results go to the player delegate only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        openPlayerNavigationDelegate.onActivityResult(requestCode, resultCode, data)

    /** The search field over the results, a grid of up to [SPAN_COUNT] columns. */
    class SearchLayout(context: Context, private val controller: SearchResultsController) :
        io.github.ackeecz.extensions.anko.layout.c(context) {

        lateinit var searchInput: EditText
        lateinit var list: EpoxyRecyclerView

        override fun a(ui: AnkoContext<Context>): View = ui.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            searchInput = editText {
                applyDefaultStyle()
                setHint(R.string.search_hint)
                setSingleLine()
                padding = dip(16)
            }.lparams(matchParent, wrapContent)
            // Height 0 with weight 1 makes the list fill whatever height the search field leaves.
            list = epoxyRecyclerView {
                // Set before the layout manager takes spanSizeLookup, so both start at 3 columns.
                controller.spanCount = SPAN_COUNT
                layoutManager = GridLayoutManager(context, SPAN_COUNT).apply { spanSizeLookup = controller.spanSizeLookup }
                setController(controller)
                padding = dip(16)
                // With the padding and clipToPadding false, items scroll through the padded edge
                // instead of being cut at it.
                clipToPadding = false
                setItemSpacingDp(16)
            }.lparams(matchParent, 0, 1f)
        }

        companion object {
            const val SPAN_COUNT = 3
        }
    }
}
