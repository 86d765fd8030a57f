/*
 * Builds the main screen as a vertical column: a fragment container that takes all leftover
 * height, with a bottom navigation bar beneath it. The bar is kept in bottomNavigation so other
 * code can react to item selection once the view exists. That field is assigned only when a runs,
 * so reading it earlier throws. The bar's items are added in code, and the downloads entry appears
 * only when its feature flag is on.
 */
package net.zenvatra.novaplus.main.screens

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED
import io.github.ackeecz.extensions.android.c
import io.github.ackeecz.extensions.android.d
import io.github.ackeecz.extensions.android.f
import io.github.ackeecz.extensions.anko.layout.customLayout
import net.zenvatra.novaplus.base.screens.layout.FragmentContainerLayout
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.utils.FeatureFlags
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.design.bottomNavigationView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

internal class MainLayout(context: Context) : io.github.ackeecz.extensions.anko.layout.c(context) {

    lateinit var bottomNavigation: BottomNavigationView

    override fun a(ui: AnkoContext<Context>): View = ui.verticalLayout {
        // The root fills its parent, so the weighted container below has the whole screen height,
        // minus the bar, to take.
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

        // Fills all the space above the bottom navigation
        customLayout<FragmentContainerLayout>().i().lparams(matchParent, 0, 1F)

        // Assigning the field inside the builder exposes the bar itself rather than its layout
        // params wrapper.
        bottomNavigation = bottomNavigationView {
            id = R.id.bottom_navigation
            backgroundColorResource = R.color.primary
            setItemBackgroundResource(R.color.primary)
            // A null ripple colour turns off the touch ripple, so only the colour change marks the
            // selected item.
            itemRippleColor = null
            val contentColor = c(R.color.content)
            // The same value styles both label and icon, so a tab's text and icon always change
            // colour together.
            val itemColors = d(checkedColor = c(R.color.accent), color = contentColor)
            itemTextColor = itemColors
            itemIconTintList = itemColors
            populateMenu()
            // 8dp is converted to pixels for the device density; for example, it becomes 16px at a
            // 2.0 density.
            elevation = dip(8).toFloat()
            // Labels stay visible on every item even with five entries, where Material would
            // otherwise show only the selected label.
            labelVisibilityMode = LABEL_VISIBILITY_LABELED
        }.lparams(matchParent, wrapContent)
    }

    /**
     * Every item has group 0 and order 0, so the menu keeps insertion order: overview, upcoming,
     * favorites, search, then downloads.
     */
    private fun BottomNavigationView.populateMenu() {
        menu.add(0, R.id.Navigation_Overview, 0, R.string.nav_overview)
            .setIcon(f(R.drawable.ic_nav_overview))

        menu.add(0, R.id.Navigation_Upcoming, 0, R.string.nav_upcoming)
            .setIcon(f(R.drawable.ic_nav_upcoming))

        menu.add(0, R.id.Navigation_Favorites, 0, R.string.nav_favorites)
            .setIcon(f(R.drawable.ic_nav_favorites))

        menu.add(0, R.id.Navigation_Search, 0, R.string.nav_search)
            .setIcon(f(R.drawable.ic_nav_search))

        // The flag is read once, while the layout is built. Changing it later has no effect until
        // the layout is created again.
        if (FeatureFlags.getDOWNLOADS_ENABLED()) {
            menu.add(0, R.id.Navigation_Downloads, 0, R.string.nav_downloads)
                .setIcon(f(R.drawable.ic_nav_downloads))
        }
    }
}
