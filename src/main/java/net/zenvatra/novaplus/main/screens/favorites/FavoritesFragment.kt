/*
 * Shows the favourite categories as tabs over a list of the chosen category's contents. The view
 * model's category state drives the tabs through the state observer, and its contents feed the
 * controller. A selected tab's position goes back to the view model as the index of the list to
 * show. The observers are bound to the view's lifecycle, so they are added again each time the
 * view is made.
 */
package net.zenvatra.novaplus.main.screens.favorites

import android.content.Context
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import net.zenvatra.novaplus.base.screens.content.ContentController
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.navigation.NavigationRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The favourites tab: a tab per favourite category over the contents of the chosen one; a tap on
 * a content opens its detail.
 */
internal class FavoritesFragment : BaseFragment<FavoritesLayout>() {

    private val viewModel: FavoritesViewModel by viewModel()
    private val compositeEventObserver: CompositeEventObserver by inject()
    private val detailRoute: NavigationRouter by inject()
    /**
     * Lazy, so one controller lives as long as the fragment and is handed to each new layout.
     */
    private val controller by lazy { ContentController { detailRoute.openDetail(this, it) } }

    override fun createContentView(parent: Context) = FavoritesLayout(parent, controller)

    override fun FavoritesLayout.viewCreated(savedState: Bundle?) {
        compositeEventObserver.observe(this@FavoritesFragment, viewModel)
        val stateObserver = FavoritesStateObserver(this, this@FavoritesFragment)
        viewModel.categories.observe(viewLifecycleOwner) { stateObserver(it) }
        viewModel.contents.observe(viewLifecycleOwner) { controller.setData(it) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /** Puts a tab for each name, unless the tabs have those names already. */
    fun fillTabs(tabLayout: TabLayout, names: List<String>) {
        // Example: tabs "A","B" and names ["A","B"] compare equal, so the tabs, and the selection
        // among them, are left as they are; any other list, even the same names in another order,
        // clears and rebuilds them.
        if ((0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)?.text } == names) return
        tabLayout.removeAllTabs()
        names.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }
}
