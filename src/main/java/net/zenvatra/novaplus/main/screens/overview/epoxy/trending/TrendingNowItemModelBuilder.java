/*
 * Declares the chainable setters that a controller uses to configure a TrendingNowItemModel, which
 * implements each one by returning itself. It covers the trending item, the click callback,
 * several ways to form an id, the layout, the span size and the bind, unbind and visibility
 * listeners.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.trending;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.overview.trending.MediaApp;

/**
 * Builder for {@link TrendingNowItemModel}.
 */
public interface TrendingNowItemModelBuilder {
    /**
     * The item is compared by value when the model's equality and hash are checked.
     */
    TrendingNowItemModelBuilder setTrendingItem(MediaApp trendingItem);

    TrendingNowItemModelBuilder setOnVisibilityChangedListener(
            OnModelVisibilityChangedListener<TrendingNowItemModel, View> onVisibilityChangedListener);

    /**
     * Each id form, including setId and the string variants, ends in one of EpoxyModel's id
     * methods.
     */
    TrendingNowItemModelBuilder setIds(@Nullable Number... ids);

    TrendingNowItemModelBuilder setOnUnbindListener(
            OnModelUnboundListener<TrendingNowItemModel, View> onUnbindListener);

    TrendingNowItemModelBuilder setId(long id);

    TrendingNowItemModelBuilder setOnBindListener(
            OnModelBoundListener<TrendingNowItemModel, View> onBindListener);

    TrendingNowItemModelBuilder setIdString(@Nullable CharSequence id);

    TrendingNowItemModelBuilder setIdStrings(@Nullable CharSequence id, @Nullable CharSequence... ids);

    TrendingNowItemModelBuilder setIdPair(long id, long id2);

    TrendingNowItemModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TrendingNowItemModelBuilder setIdStringAndLong(@Nullable CharSequence id, long id2);

    TrendingNowItemModelBuilder setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<TrendingNowItemModel, View> onVisibilityStateChangedListener);

    TrendingNowItemModelBuilder setLayout(@LayoutRes int layout);

    /**
     * Only whether a callback is set matters for equality, so swapping one callback for another is
     * not seen as a change.
     */
    TrendingNowItemModelBuilder setContentClickListener(Function1<? super Content, Unit> onClick);
}
