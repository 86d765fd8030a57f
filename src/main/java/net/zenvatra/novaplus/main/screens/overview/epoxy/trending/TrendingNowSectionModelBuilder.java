/*
 * Declares the chainable setters a controller uses to build a TrendingNowSectionModel2, which
 * implements each by returning itself. Besides the item list and click callback it offers several
 * id forms, layout, span size and the bind, unbind and visibility listeners. All of these setters
 * are meant to run before the model is added to a controller.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.overview.trending.MediaApp;

/**
 * Builder for {@link TrendingNowSectionModel2}.
 */
public interface TrendingNowSectionModelBuilder {
    TrendingNowSectionModelBuilder setOnVisibilityChangedListener(
            OnModelVisibilityChangedListener<TrendingNowSectionModel2, View> onVisibilityChangedListener);

    /**
     * Every id form ends in one of EpoxyModel's id methods.
     */
    TrendingNowSectionModelBuilder setIds(@Nullable Number... ids);

    TrendingNowSectionModelBuilder setOnUnbindListener(
            OnModelUnboundListener<TrendingNowSectionModel2, View> onUnbindListener);

    TrendingNowSectionModelBuilder setId(long id);

    TrendingNowSectionModelBuilder setOnBindListener(
            OnModelBoundListener<TrendingNowSectionModel2, View> onBindListener);

    TrendingNowSectionModelBuilder setIdString(@Nullable CharSequence id);

    TrendingNowSectionModelBuilder setIdStrings(@Nullable CharSequence id, @Nullable CharSequence... ids);

    TrendingNowSectionModelBuilder setIdPair(long id, long id2);

    TrendingNowSectionModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TrendingNowSectionModelBuilder setIdStringAndLong(@Nullable CharSequence id, long id2);

    TrendingNowSectionModelBuilder setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<TrendingNowSectionModel2, View> onVisibilityStateChangedListener);

    TrendingNowSectionModelBuilder setLayout(@LayoutRes int layout);

    /**
     * Only the presence of a callback counts for equality, so replacing it with another is not
     * seen as a change.
     */
    TrendingNowSectionModelBuilder setContentClickListener(Function1<? super Content, Unit> onClick);

    /**
     * The list is stored as given and compared by value, so it must not be edited after the model
     * is added.
     */
    TrendingNowSectionModelBuilder setItems6(List<MediaApp> items);
}
