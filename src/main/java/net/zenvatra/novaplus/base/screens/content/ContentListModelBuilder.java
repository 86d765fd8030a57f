package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;

/**
 * Builder for ContentListModel. Unlike the playable builders, its listener types name
 * ContentListModel itself rather than a generated subclass.
 */
public interface ContentListModelBuilder {
    ContentListModelBuilder setOnModelVisibilityChangedListener(
            OnModelVisibilityChangedListener<ContentListModel, View> onModelVisibilityChangedListener);

    ContentListModelBuilder id(long id);

    ContentListModelBuilder id(long id1, long id2);

    ContentListModelBuilder id(@Nullable CharSequence id);

    ContentListModelBuilder id(@Nullable Number... ids);

    ContentListModelBuilder id(@Nullable CharSequence key1, long key2);

    ContentListModelBuilder id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys);

    ContentListModelBuilder setOnModelUnboundListener(
            OnModelUnboundListener<ContentListModel, View> onModelUnboundListener);

    ContentListModelBuilder spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ContentListModelBuilder setOnModelVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<ContentListModel, View> onModelVisibilityStateChangedListener);

    ContentListModelBuilder setOnModelBoundListener(OnModelBoundListener<ContentListModel, View> onModelBoundListener);

    ContentListModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * This is the builder's only click callback. It has no nullability annotation, so nothing here
     * states whether null is accepted.
     */
    ContentListModelBuilder onContentClick(
            Function1<? super Content, Unit> onContentClick);

    ContentListModelBuilder contentList(List<Content> contentList);
}
