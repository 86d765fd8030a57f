/*
 * Declares the chainable setters that LiveItemModel implements, so callers can configure a live
 * channel item without naming the model class. It covers the channel, the serverDateTime, the
 * channel callback, the four lifecycle listeners, the id variants, the layout and the span size.
 * Each method returns the builder, so the whole configuration fits in one chain before the model
 * is added to a controller.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.live;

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

import net.zenvatra.novaplus.domain.LiveChannel;

import org.threeten.bp.ZonedDateTime;

/**
 * Fluent setters for {@link LiveItemModel}.
 */
public interface LiveItemModelBuilder {

    /**
     * Null is accepted; the model stores it as given, and equals treats two null values as equal.
     */
    LiveItemModelBuilder setServerDateTime(@org.jetbrains.annotations.Nullable ZonedDateTime serverDateTime);

    LiveItemModelBuilder setChannel(LiveChannel channel);

    LiveItemModelBuilder setVisibilityListener(OnModelVisibilityChangedListener<LiveItemModel, View> visibilityListener);

    LiveItemModelBuilder setIds(@Nullable Number... ids);

    LiveItemModelBuilder setUnboundListener(OnModelUnboundListener<LiveItemModel, View> unboundListener);

    /**
     * setIdValue, setStringId, setStringIds, setIdRange and setStringAndLongId map one to one onto
     * EpoxyModel's id overloads in LiveItemModel.
     */
    LiveItemModelBuilder setIdValue(long longId);

    LiveItemModelBuilder setBoundListener(OnModelBoundListener<LiveItemModel, View> boundListener);

    LiveItemModelBuilder setStringId(@Nullable CharSequence id);

    LiveItemModelBuilder setStringIds(@Nullable CharSequence id, @Nullable CharSequence... otherIds);

    LiveItemModelBuilder setIdRange(long startId, long endId);

    LiveItemModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    LiveItemModelBuilder setStringAndLongId(@Nullable CharSequence id, long longId);

    LiveItemModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<LiveItemModel, View> visibilityStateListener);

    LiveItemModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * The function receives a LiveChannel; only whether it is set, not which function it is,
     * affects equality.
     */
    LiveItemModelBuilder setChannelListener(Function1<? super LiveChannel, Unit> channelListener);

}
