package net.zenvatra.novaplus.main.screens.search.epoxy;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Span size for each position comes entirely from SearchResultsController.identityModelSlot.
 */
public final class HeaderSpanSizeCallback implements EpoxyModel.SpanSizeOverrideCallback {

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return SearchResultsController.identityModelSlot(totalSpanCount, position, itemCount);
    }
}
