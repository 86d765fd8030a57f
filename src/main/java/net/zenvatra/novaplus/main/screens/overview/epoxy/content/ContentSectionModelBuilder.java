/*
 * Chainable configuration interface for ContentSectionModel2: every method returns the builder, so
 * a controller can set up a content section in one expression. The implementing model stores data
 * and callbacks on itself and forwards id, layout and span settings to EpoxyModel.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.content;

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
import net.zenvatra.novaplus.main.model.FilterModel.FilterGroup.ContentFilter;

import org.jetbrains.annotations.NotNull;

public interface ContentSectionModelBuilder {
    /**
     * Null clears the filter. The model compares the filter by value in equals.
     */
    ContentSectionModelBuilder setContentFilters2(@org.jetbrains.annotations.Nullable ContentFilter contentFilters);

    ContentSectionModelBuilder setShowLabels(boolean showLabels);

    ContentSectionModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ContentSectionModel2, View> listener);

    /**
     * Named setModelId rather than id, so it sits alongside the model's own id(long) overload.
     */
    ContentSectionModelBuilder setModelId(long id);

    ContentSectionModelBuilder setStringId(@Nullable CharSequence key);

    ContentSectionModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ContentSectionModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id);

    ContentSectionModelBuilder setUnboundListener(OnModelUnboundListener<ContentSectionModel2, View> listener);

    /**
     * Nullable. Only whether a callback is set affects the model's equals.
     */
    ContentSectionModelBuilder setOnItemClick(@org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onItemClick);

    ContentSectionModelBuilder setItems2(List<Content> items);

    ContentSectionModelBuilder setIds(@Nullable Number... ids);

    ContentSectionModelBuilder setOnContentFilterChanged(@NotNull Function1<? super ContentFilter, Unit> onContentFilterChanged);

    /**
     * ContentSectionModel2 stores this callback as onPlayClick.
     */
    ContentSectionModelBuilder setOnItemLongClick(Function1<? super Content, Unit> onItemLongClick);

    ContentSectionModelBuilder setBoundListener(OnModelBoundListener<ContentSectionModel2, View> listener);

    ContentSectionModelBuilder setIdPair(long id1, long id2);

    ContentSectionModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<ContentSectionModel2, View> listener);

    ContentSectionModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * The varargs form. The model forwards it to EpoxyModel's id(CharSequence, CharSequence...).
     */
    ContentSectionModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence... keys);
}
