/*
 * Declares the chainable setters that GeneratedPlayableContentListModel implements: ids, layout,
 * span sizing, Epoxy listeners, the content list, downloads and click callbacks. Each method
 * returns this builder type, and the model overrides each one to return itself, so a chain keeps
 * the concrete model type. Listener parameters are typed on GeneratedPlayableContentListModel, so
 * callbacks receive that model and its View.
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
import net.zenvatra.novaplus.domain.Download;

public interface PlayableContentListModelBuilder {
    /**
     * The model stores this with onMutation, then forwards the view, the visible percentages and
     * the sizes on each change.
     */
    PlayableContentListModelBuilder setOnModelVisibilityChangedListener(
            OnModelVisibilityChangedListener<GeneratedPlayableContentListModel, View> onModelVisibilityChangedListener);

    PlayableContentListModelBuilder id(long id);

    PlayableContentListModelBuilder id(long id1, long id2);

    PlayableContentListModelBuilder id(@Nullable CharSequence id);

    /**
     * Varargs id form. The model forwards these keys to id(Number...) on its base class.
     */
    PlayableContentListModelBuilder id(@Nullable Number... ids);

    PlayableContentListModelBuilder id(@Nullable CharSequence key1, long key2);

    PlayableContentListModelBuilder id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys);

    PlayableContentListModelBuilder setOnModelUnboundListener(
            OnModelUnboundListener<GeneratedPlayableContentListModel, View> onModelUnboundListener);

    /**
     * The model passes this straight to the base class.
     */
    PlayableContentListModelBuilder spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    PlayableContentListModelBuilder setOnModelVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<GeneratedPlayableContentListModel, View> onModelVisibilityStateChangedListener);

    PlayableContentListModelBuilder setOnModelBoundListener(
            OnModelBoundListener<GeneratedPlayableContentListModel, View> onModelBoundListener);

    /**
     * The model passes the layout to the base class without calling onMutation.
     */
    PlayableContentListModelBuilder layout(
            @LayoutRes int layoutRes);

    PlayableContentListModelBuilder onPlayClick(
            Function1<? super Content, Unit> onPlayClick);

    /**
     * The model writes this through the base class setter rather than a field.
     */
    PlayableContentListModelBuilder onContentSelected(
            @org.jetbrains.annotations.NotNull Function1<? super Content, Unit> onContentSelected);

    /**
     * Stored by reference; the model's equals compares it element by element.
     */
    PlayableContentListModelBuilder contentList(
            List<Content> contentList);

    /**
     * Nullable. A null list and an empty one make two models unequal.
     */
    PlayableContentListModelBuilder downloads(
            @org.jetbrains.annotations.Nullable List<Download> downloads);

    /**
     * Nullable. The model compares it with equals rather than by whether it is set.
     */
    PlayableContentListModelBuilder onEditClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onEditClick);
}
