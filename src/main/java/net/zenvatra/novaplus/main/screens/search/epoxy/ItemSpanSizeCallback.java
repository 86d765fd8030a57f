package net.zenvatra.novaplus.main.screens.search.epoxy;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Span size for each position comes entirely from SearchResultsController.identityEmptySlot.
 */
public final class ItemSpanSizeCallback implements EpoxyModel.SpanSizeOverrideCallback {

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return SearchResultsController.identityEmptySlot(totalSpanCount, position, itemCount);
    }
}
