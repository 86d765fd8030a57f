package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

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
            u1<ContentListModel, View> onModelVisibilityChangedListener);

    ContentListModelBuilder id(long id);

    ContentListModelBuilder id(long id1, long id2);

    ContentListModelBuilder id(@Nullable CharSequence id);

    ContentListModelBuilder id(@Nullable Number... ids);

    ContentListModelBuilder id(@Nullable CharSequence key1, long key2);

    ContentListModelBuilder id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys);

    ContentListModelBuilder setOnModelUnboundListener(
            t1<ContentListModel, View> onModelUnboundListener);

    ContentListModelBuilder spanSizeOverride(
            @Nullable com.airbnb.epoxy.e0.c spanSizeOverride);

    ContentListModelBuilder setOnModelVisibilityStateChangedListener(
            v1<ContentListModel, View> onModelVisibilityStateChangedListener);

    ContentListModelBuilder setOnModelBoundListener(o1<ContentListModel, View> onModelBoundListener);

    ContentListModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * This is the builder's only click callback. It has no nullability annotation, so nothing here
     * states whether null is accepted.
     */
    ContentListModelBuilder onContentClick(
            Function1<? super Content, Unit> onContentClick);

    ContentListModelBuilder contentList(List<Content> contentList);
}
