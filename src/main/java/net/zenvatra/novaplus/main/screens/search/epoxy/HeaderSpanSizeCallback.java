package net.zenvatra.novaplus.main.screens.search.epoxy;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Every position takes all the spans, so the model fills the grid's width.
 */
public final class HeaderSpanSizeCallback implements EpoxyModel.SpanSizeOverrideCallback {

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
