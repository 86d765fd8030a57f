/*
 * Declares the chainable setters that GeneratedPlayableContentModel implements for a single
 * playable row: ids, layout, span sizing, Epoxy listeners, the content, its download, edit mode
 * and click callbacks. Each method returns this builder type, and the model overrides each one to
 * return itself. Listener parameters are typed on GeneratedPlayableContentModel, so callbacks
 * receive that model and its View.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

public interface PlayableContentModelBuilder {
    PlayableContentModelBuilder setOnModelVisibilityChangedListener(
            OnModelVisibilityChangedListener<GeneratedPlayableContentModel, View> onModelVisibilityChangedListener);

    PlayableContentModelBuilder id(long id);

    PlayableContentModelBuilder id(long id1, long id2);

    PlayableContentModelBuilder id(@Nullable CharSequence id);

    /**
     * Varargs Number keys, which the model hands to the base class id method.
     */
    PlayableContentModelBuilder id(@Nullable Number... ids);

    PlayableContentModelBuilder id(@Nullable CharSequence key1, long key2);

    PlayableContentModelBuilder id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys);

    PlayableContentModelBuilder setOnModelUnboundListener(
            OnModelUnboundListener<GeneratedPlayableContentModel, View> onModelUnboundListener);

    PlayableContentModelBuilder spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    PlayableContentModelBuilder setOnModelVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<GeneratedPlayableContentModel, View> onModelVisibilityStateChangedListener);

    /**
     * The model calls this after each bind and before its state check.
     */
    PlayableContentModelBuilder setOnModelBoundListener(OnModelBoundListener<GeneratedPlayableContentModel, View> onModelBoundListener);

    PlayableContentModelBuilder layout(@LayoutRes int layoutRes);

    PlayableContentModelBuilder onPlayClick(Function1<? super Content, Unit> onPlayClick);

    /**
     * The model compares content with equals, so it decides whether two rows match.
     */
    PlayableContentModelBuilder content(Content content);

    /**
     * Nullable. The model counts only whether it is set.
     */
    PlayableContentModelBuilder onDownloadClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onDownloadClick);

    /**
     * In the model, editMode is compared by value in equals and hashCode, and reset resets it to
     * false.
     */
    PlayableContentModelBuilder editMode(boolean editMode);

    /**
     * Has no nullability annotation; the model assigns it straight to its field.
     */
    PlayableContentModelBuilder onContentSelected(
            Function1<? super Content, Unit> onContentSelected);

    /**
     * Nullable. A null download and a set one make two models unequal.
     */
    PlayableContentModelBuilder download(@org.jetbrains.annotations.Nullable Download download);

    /**
     * Nullable. Compared with equals, unlike the other click callbacks.
     */
    PlayableContentModelBuilder onEditClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onEditClick);
}
