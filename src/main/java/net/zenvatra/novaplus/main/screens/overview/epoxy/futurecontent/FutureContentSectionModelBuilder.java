/*
 * Chaining interface that FutureContentSectionModel2 implements. Each method sets one value on the
 * model and returns a builder, so id, items3, setContentFilters3 and the callbacks can be set in
 * one expression. It covers six id overloads, layout, the four Epoxy bind and visibility listeners
 * typed on FutureContentSectionModel2, span-size override and the section's own data and
 * callbacks.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.futurecontent;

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
import net.zenvatra.novaplus.main.model.overview.futurecontent.ContentFilter;
import net.zenvatra.novaplus.main.model.overview.futurecontent.ContentItem;

import org.jetbrains.annotations.NotNull;

public interface FutureContentSectionModelBuilder {
    /**
     * The id overloads take one long, two longs, a CharSequence, a CharSequence with a long, a
     * CharSequence with further CharSequences, or Numbers. FutureContentSectionModel2 forwards
     * them to Y0, Z0, a1, b1, c1 and d1 in that order.
     */
    FutureContentSectionModelBuilder id(long j);

    FutureContentSectionModelBuilder id(long j, long j2);

    FutureContentSectionModelBuilder id(@Nullable CharSequence charSequence);

    FutureContentSectionModelBuilder id(@Nullable CharSequence charSequence, long j);

    FutureContentSectionModelBuilder id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr);

    FutureContentSectionModelBuilder id(@Nullable Number... numberArr);

    /**
     * Takes the list of ContentItem, which the model compares with equals in its own equality
     * check.
     */
    FutureContentSectionModelBuilder items3(List<ContentItem> list);

    FutureContentSectionModelBuilder layout(@LayoutRes int i);

    FutureContentSectionModelBuilder onBind(OnModelBoundListener<FutureContentSectionModel2, View> listener);

    FutureContentSectionModelBuilder onContentClickListener(@org.jetbrains.annotations.Nullable Function1<? super Content, Unit> listener);

    /**
     * The filters-changed callback is declared non-null, unlike the click callback above it.
     */
    FutureContentSectionModelBuilder onContentFiltersChangedListener(@NotNull Function1<? super ContentFilter, Unit> listener);

    FutureContentSectionModelBuilder onUnbind(OnModelUnboundListener<FutureContentSectionModel2, View> listener);

    FutureContentSectionModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FutureContentSectionModel2, View> listener);

    FutureContentSectionModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FutureContentSectionModel2, View> listener);

    /**
     * The filter may be null.
     */
    FutureContentSectionModelBuilder setContentFilters3(@org.jetbrains.annotations.Nullable ContentFilter contentFilter);

    FutureContentSectionModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
