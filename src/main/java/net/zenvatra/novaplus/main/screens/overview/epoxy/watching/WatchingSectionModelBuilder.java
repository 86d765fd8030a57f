package net.zenvatra.novaplus.main.screens.overview.epoxy.watching;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.l;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.WatchingContentItem;

/**
 * Builder interface for {@link WatchingSectionModel2}.
 */
public interface WatchingSectionModelBuilder {

    /**
     * @param id The id of the model.
     */
    WatchingSectionModelBuilder id(long id);

    /**
     * Specifies ids that will be used for the view.
     */
    WatchingSectionModelBuilder id(@q0 Number... modelIds);

    /**
     * @param key A key to uniquely identify the model.
     */
    WatchingSectionModelBuilder id(@q0 CharSequence key);

    /**
     * @param key A key to identify the model together with the id.
     * @param id The id of the model.
     */
    WatchingSectionModelBuilder id(@q0 CharSequence key, long id);

    /**
     * @param id The id of the model.
     * @param hashCode A second id combined with the first one.
     */
    WatchingSectionModelBuilder id(long id, long hashCode);

    /**
     * @param key A key to uniquely identify the model.
     * @param keys Extra keys combined with the first one.
     */
    WatchingSectionModelBuilder id(@q0 CharSequence key, @q0 CharSequence... keys);

    /**
     * @param layoutRes Layout resource of the model.
     */
    WatchingSectionModelBuilder layout(@j0 int layoutRes);

    /**
     * @param onBind The callback to be called when binding the view to the model.
     */
    WatchingSectionModelBuilder onBind(o1<WatchingSectionModel2, View> onBind);

    /**
     * @param onUnbind The callback to be called when unbinding the view to the model.
     */
    WatchingSectionModelBuilder onUnbind(t1<WatchingSectionModel2, View> onUnbind);

    /**
     * @param onVisibilityStateChanged The callback to be called when the model's visibility state changes.
     */
    WatchingSectionModelBuilder onVisibilityStateChanged(
            v1<WatchingSectionModel2, View> onVisibilityStateChanged);

    /**
     * @param onVisibilityChanged The callback to be called when the model's visibility on screen changes.
     */
    WatchingSectionModelBuilder onVisibilityChanged(
            u1<WatchingSectionModel2, View> onVisibilityChanged);

    /**
     * @param spanSizeOverride Callback that overrides the span size of this model.
     */
    WatchingSectionModelBuilder spanSizeOverride(@q0 e0.c spanSizeOverride);

    /**
     * Sets the entries of the section. The list is compared with List.equals, so order matters,
     * and a null list differs from an empty one.
     */
    WatchingSectionModelBuilder items(List<WatchingContentItem> items);

    /**
     * The click callbacks are Kotlin functions over Content. Only whether each is set counts in
     * equals and hashCode, not which function it is.
     */
    WatchingSectionModelBuilder onPlayClick(l<? super Content, Unit> onPlayClick);

    /**
     * Replacing one non-null callback with another leaves equals and hashCode unchanged.
     */
    WatchingSectionModelBuilder onDetailClick(l<? super Content, Unit> onDetailClick);

    WatchingSectionModelBuilder onMoreClick(l<? super Content, Unit> onMoreClick);
}
