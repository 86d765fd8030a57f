/*
 * A divider visibility rule for the search grid. It defers each decision to
 * SearchDividers.hasAdjacentItems with the given grid and divider.
 */
package net.zenvatra.novaplus.main.screens.search;

import com.fondesa.recyclerviewdivider.Divider;
import com.fondesa.recyclerviewdivider.Grid;
import com.fondesa.recyclerviewdivider.visibility.VisibilityProvider;

public final class SearchDividerVisibility implements VisibilityProvider {

    @Override
    public final boolean isDividerVisible(Grid grid, Divider divider) {
        return SearchDividers.hasAdjacentItems(grid, divider);
    }
}
