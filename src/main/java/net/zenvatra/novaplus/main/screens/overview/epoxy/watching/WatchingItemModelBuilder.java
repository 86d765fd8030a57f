package net.zenvatra.novaplus.main.screens.overview.epoxy.watching;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;
import kotlin.jvm.functions.l;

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
    WatchingItemModelBuilder id(@q0 Number... modelIds);

    /**
     * @param key A key to uniquely identify the model.
     */
    WatchingItemModelBuilder id(@q0 CharSequence key);

    /**
     * @param key A key to identify the model together with the id.
     * @param id The id of the model.
     */
    WatchingItemModelBuilder id(@q0 CharSequence key, long id);

    /**
     * @param id The id of the model.
     * @param hashCode A second id combined with the first one.
     */
    WatchingItemModelBuilder id(long id, long hashCode);

    /**
     * @param key A key to uniquely identify the model.
     * @param keys Extra keys combined with the first one.
     */
    WatchingItemModelBuilder id(@q0 CharSequence key, @q0 CharSequence... keys);

    /**
     * @param layoutRes Layout resource of the model.
     */
    WatchingItemModelBuilder layout(@j0 int layoutRes);

    /**
     * @param onBind The callback to be called when binding the view to the model.
     */
    WatchingItemModelBuilder onBind(o1<WatchingItemModel, View> onBind);

    /**
     * @param onUnbind The callback to be called when unbinding the view to the model.
     */
    WatchingItemModelBuilder onUnbind(t1<WatchingItemModel, View> onUnbind);

    /**
     * @param onVisibilityStateChanged The callback to be called when the model's visibility state changes.
     */
    WatchingItemModelBuilder onVisibilityStateChanged(
            v1<WatchingItemModel, View> onVisibilityStateChanged);

    /**
     * @param onVisibilityChanged The callback to be called when the model's visibility on screen changes.
     */
    WatchingItemModelBuilder onVisibilityChanged(
            u1<WatchingItemModel, View> onVisibilityChanged);

    /**
     * @param spanSizeOverride Callback that overrides the span size of this model.
     */
    WatchingItemModelBuilder spanSizeOverride(@q0 e0.c spanSizeOverride);

    /**
     * Sets the entry this row shows. It is the only property compared by value in equals and
     * hashCode, so a different, non-equal entry is what makes two models of this type differ.
     */
    WatchingItemModelBuilder watchingItem(WatchingContentItem watchingItem);

    /**
     * The click callbacks below are Kotlin functions over Content. Only whether each one is set
     * affects equals and hashCode, not which function it is.
     */
    WatchingItemModelBuilder onPlayClick(l<? super Content, Unit> onPlayClick);

    /**
     * Replacing one non-null callback with another leaves equals and hashCode unchanged.
     */
    WatchingItemModelBuilder onDetailClick(l<? super Content, Unit> onDetailClick);

    WatchingItemModelBuilder onMoreClick(l<? super Content, Unit> onMoreClick);
}
