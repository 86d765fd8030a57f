/*
 * Chainable configuration interface implemented by EpisodeItemModel: each method returns the
 * builder, so an episode entry can be set up in one expression. Data setters store on the model,
 * while id, layout and span methods forward to EpoxyModel.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;

public interface EpisodeItemModelBuilder {
    EpisodeItemModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    EpisodeItemModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<EpisodeItemModel, View> listener);

    EpisodeItemModelBuilder setUnboundListener(OnModelUnboundListener<EpisodeItemModel, View> listener);

    /**
     * EpisodeItemModel keeps this callback as onPlayClick.
     */
    EpisodeItemModelBuilder setOnItemClick(Function1<? super Content, Unit> onItemClick);

    EpisodeItemModelBuilder setBoundListener(OnModelBoundListener<EpisodeItemModel, View> listener);

    /**
     * The model compares the content by value in equals.
     */
    EpisodeItemModelBuilder setContent(Content content);

    /**
     * The varargs form. The model forwards it to EpoxyModel's multi-key id overload.
     */
    EpisodeItemModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence... keys);

    EpisodeItemModelBuilder setModelId(long id);

    EpisodeItemModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    EpisodeItemModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<EpisodeItemModel, View> listener);

    EpisodeItemModelBuilder setIdPair(long id1, long id2);

    EpisodeItemModelBuilder setIds(@Nullable Number... ids);

    EpisodeItemModelBuilder setStringId(@Nullable CharSequence key);

    EpisodeItemModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id);
}
