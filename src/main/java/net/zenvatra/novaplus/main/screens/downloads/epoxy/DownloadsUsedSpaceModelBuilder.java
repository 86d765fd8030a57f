/*
 * Chainable setup contract implemented by DownloadsUsedSpaceModel, whose implementations all
 * return the model itself. Apart from Epoxy's id, layout, span and listener hooks, it exposes one
 * content value, usedSpace.
 */
package net.zenvatra.novaplus.main.screens.downloads.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface DownloadsUsedSpaceModelBuilder {
    DownloadsUsedSpaceModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityChangedListener);

    /**
     * The id overloads set the key Epoxy uses to match this row when models are rebuilt.
     */
    DownloadsUsedSpaceModelBuilder id(@Nullable Number... ids);

    DownloadsUsedSpaceModelBuilder setOnUnbindListener(OnModelUnboundListener<DownloadsUsedSpaceModel, View> onModelUnboundListener);

    DownloadsUsedSpaceModelBuilder id(long id);

    DownloadsUsedSpaceModelBuilder setOnBindListener(OnModelBoundListener<DownloadsUsedSpaceModel, View> onModelBoundListener);

    /**
     * The only content value. It is compared by value in the model's equals, so a different number
     * makes Epoxy rebind the row.
     */
    DownloadsUsedSpaceModelBuilder setUsedSpace(long usedSpace);

    DownloadsUsedSpaceModelBuilder id(@Nullable CharSequence key);

    DownloadsUsedSpaceModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    DownloadsUsedSpaceModelBuilder id(long id1, long id2);

    DownloadsUsedSpaceModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    DownloadsUsedSpaceModelBuilder id(@Nullable CharSequence key, long id);

    DownloadsUsedSpaceModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityStateChangedListener);

    /**
     * Passes a layout resource id to EpoxyModel and returns the builder so it chains with the
     * other calls.
     */
    DownloadsUsedSpaceModelBuilder layout(@LayoutRes int layoutRes);
}
