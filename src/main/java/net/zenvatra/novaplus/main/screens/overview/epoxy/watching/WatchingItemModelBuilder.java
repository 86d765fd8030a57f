package net.zenvatra.novaplus.main.screens.overview.epoxy.watching;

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
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.WatchingContentItem;

/**
 * Builder interface for {@link WatchingItemModel}.
 */
public interface WatchingItemModelBuilder {

    /**
     * @param id The id of the model.
     */
    WatchingItemModelBuilder id(long id);

    /**
     * Specifies ids that will be used for the view.
     */
    WatchingItemModelBuilder id(@Nullable Number... modelIds);

    /**
     * @param key A key to uniquely identify the model.
     */
    WatchingItemModelBuilder id(@Nullable CharSequence key);

    /**
     * @param key A key to identify the model together with the id.
     * @param id The id of the model.
     */
    WatchingItemModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * @param id The id of the model.
     * @param hashCode A second id combined with the first one.
     */
    WatchingItemModelBuilder id(long id, long hashCode);

    /**
     * @param key A key to uniquely identify the model.
     * @param keys Extra keys combined with the first one.
     */
    WatchingItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    /**
     * @param layoutRes Layout resource of the model.
     */
    WatchingItemModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * @param onBind The callback to be called when binding the view to the model.
     */
    WatchingItemModelBuilder onBind(OnModelBoundListener<WatchingItemModel, View> onBind);

    /**
     * @param onUnbind The callback to be called when unbinding the view to the model.
     */
    WatchingItemModelBuilder onUnbind(OnModelUnboundListener<WatchingItemModel, View> onUnbind);

    /**
     * @param onVisibilityStateChanged The callback to be called when the model's visibility state changes.
     */
    WatchingItemModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<WatchingItemModel, View> onVisibilityStateChanged);

    /**
     * @param onVisibilityChanged The callback to be called when the model's visibility on screen changes.
     */
    WatchingItemModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<WatchingItemModel, View> onVisibilityChanged);

    /**
     * @param spanSizeOverride Callback that overrides the span size of this model.
     */
    WatchingItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Sets the entry this row shows. It is the only property compared by value in equals and
     * hashCode, so a different, non-equal entry is what makes two models of this type differ.
     */
    WatchingItemModelBuilder watchingItem(WatchingContentItem watchingItem);

    /**
     * The click callbacks below are Kotlin functions over Content. Only whether each one is set
     * affects equals and hashCode, not which function it is.
     */
    WatchingItemModelBuilder onPlayClick(Function1<? super Content, Unit> onPlayClick);

    /**
     * Replacing one non-null callback with another leaves equals and hashCode unchanged.
     */
    WatchingItemModelBuilder onDetailClick(Function1<? super Content, Unit> onDetailClick);

    WatchingItemModelBuilder onMoreClick(Function1<? super Content, Unit> onMoreClick);
}
