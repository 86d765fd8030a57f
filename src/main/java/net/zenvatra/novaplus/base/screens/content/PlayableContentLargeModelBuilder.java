/*
 * Chainable setter contract that PlayableContentLargeModel2 implements. Each method there returns
 * the model itself, typed as this interface. The set* methods write content, contentAction or a
 * listener. The with* methods expose the model's id and layout overloads under separate names.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.Content;

/**
 * A [EpoxyModelBuilder] for a large playable content item
 *
 */
public interface PlayableContentLargeModelBuilder {
    PlayableContentLargeModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<PlayableContentLargeModel2, View> listener);

    /**
     * The model passes these numbers to EpoxyModel.id. Its id(Number[]) override also forwards
     * here.
     */
    PlayableContentLargeModelBuilder withNumberIds(@Nullable Number... ids);

    PlayableContentLargeModelBuilder setDetachedListener(OnModelUnboundListener<PlayableContentLargeModel2, View> listener);

    PlayableContentLargeModelBuilder withLongId(long id);

    PlayableContentLargeModelBuilder setBoundListener(OnModelBoundListener<PlayableContentLargeModel2, View> listener);

    PlayableContentLargeModelBuilder withStringId(@Nullable CharSequence key);

    /**
     * Varargs here, while the model's override takes an array and passes key and otherKeys to
     * id(key, otherKeys).
     */
    PlayableContentLargeModelBuilder withStringIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    PlayableContentLargeModelBuilder withLongIds(long id1, long id2);

    /**
     * Unlike the other setters, the model stores this callback without first calling onMutation().
     */
    PlayableContentLargeModelBuilder setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);

    PlayableContentLargeModelBuilder withStringIdAndLong(@Nullable CharSequence key, long id);

    PlayableContentLargeModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<PlayableContentLargeModel2, View> listener);

    PlayableContentLargeModelBuilder withLayoutRes(@androidx.annotation.LayoutRes int layoutRes);

    /**
     * Only whether the action is null counts in the model's equals and hashCode.
     */
    PlayableContentLargeModelBuilder setContentAction(kotlin.jvm.functions.Function1<? super Content, Unit> contentAction);

    /**
     * Content set here counts in equals and hashCode through Content.equals and Content.hashCode.
     * A change after the model is added is caught by the bind checks.
     */
    PlayableContentLargeModelBuilder setContent(Content content);
}
