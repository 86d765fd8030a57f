/*
 * Declares a chainable builder for a content list row: every method returns
 * ContentListModelBuilder, so ids, layout, span sizing, listeners, the click callback and the list
 * can be set in one expression. The listener parameters are typed on ContentListModel, so each
 * callback receives that model together with its View.
 */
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

public interface ContentListModelBuilder {
    /**
     * Called as the row's visible area changes; the listener gets the model and its View.
     */
    ContentListModelBuilder setVisibilityChangedListener(
            OnModelVisibilityChangedListener<ContentListModel, View> onModelVisibilityChangedListener);

    ContentListModelBuilder withId(long id);

    ContentListModelBuilder withId(long id1, long id2);

    ContentListModelBuilder withId(@Nullable CharSequence id);

    /**
     * Takes a varargs of Numbers, like the Number... id forms in the other builders in this
     * package; the annotation allows a null array.
     */
    ContentListModelBuilder spanSizes(@Nullable Number... ids);

    ContentListModelBuilder withId(@Nullable CharSequence key1, long key2);

    /**
     * One leading key plus any number of further keys; the annotations allow null for both.
     */
    ContentListModelBuilder withId(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys);

    ContentListModelBuilder setViewDetachedListener(
            OnModelUnboundListener<ContentListModel, View> onModelUnboundListener);

    ContentListModelBuilder setSpanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ContentListModelBuilder setVisibilityStateListener(
            OnModelVisibilityStateChangedListener<ContentListModel, View> onModelVisibilityStateChangedListener);

    ContentListModelBuilder setBoundListener(OnModelBoundListener<ContentListModel, View> onModelBoundListener);

    ContentListModelBuilder withLayout(@LayoutRes int layoutRes);

    /**
     * Function1 returning Unit is how Java sees a Kotlin (Content) -> Unit lambda; it receives the
     * clicked Content.
     */
    ContentListModelBuilder setOnContentClick(
            Function1<? super Content, Unit> onContentClick);

    /**
     * Not marked nullable, unlike the id keys above.
     */
    ContentListModelBuilder setContentList(List<Content> contentList);
}
