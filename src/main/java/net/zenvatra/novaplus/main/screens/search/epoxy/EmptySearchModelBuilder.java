/*
 * A chainable contract that EmptySearchModel implements for setting up the empty search row. It
 * covers id overloads, layout, span size override, the empty-text resource id and four lifecycle
 * listeners. Each method returns the builder so calls chain; EmptySearchModel returns itself and
 * routes most of them to its short-named overrides, such as layout to g1.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface EmptySearchModelBuilder {

    EmptySearchModelBuilder id(@Nullable CharSequence key);
    EmptySearchModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... extraKeys);
    EmptySearchModelBuilder id(long id1, long id2);
    EmptySearchModelBuilder id(@Nullable CharSequence key, long value);
    EmptySearchModelBuilder layout(@LayoutRes int id);
    EmptySearchModelBuilder id(@Nullable Number... nums);
    EmptySearchModelBuilder id(long id);

    EmptySearchModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Takes the int that EmptySearchModel compares in equals and hashCode; its n1 resets it to 0.
     */
    EmptySearchModelBuilder setEmptyTextResId(int resId);

    EmptySearchModelBuilder onBind(OnModelBoundListener<EmptySearchModel, View> onBind);

    EmptySearchModelBuilder onUnbind(OnModelUnboundListener<EmptySearchModel, View> onUnbind);

    EmptySearchModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EmptySearchModel, View> onVisibilityStateChanged);

    EmptySearchModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<EmptySearchModel, View> onVisibilityChanged);
}
