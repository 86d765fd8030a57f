/*
 * Declares the chainable setters that LiveSectionModel2 implements for a live section. It covers
 * the LiveChannel list, the serverDateTime, a callback taking a channel, the four lifecycle
 * listeners typed to LiveSectionModel2, the id variants, the layout and the span size. Every
 * method returns the builder, so a section is configured in one chain before it is added to an
 * Epoxy controller.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.LiveChannel;

import org.threeten.bp.ZonedDateTime;

/**
 * Fluent setters for {@link LiveSectionModel2}.
 */
public interface LiveSectionModelBuilder {

    /**
     * Null is accepted and stored as given; equals treats two null values as equal.
     */
    LiveSectionModelBuilder setServerDateTime(@org.jetbrains.annotations.Nullable ZonedDateTime serverDateTime);

    LiveSectionModelBuilder setVisibilityListener(OnModelVisibilityChangedListener<LiveSectionModel2, View> visibilityListener);

    LiveSectionModelBuilder setIds(@Nullable Number... ids);

    LiveSectionModelBuilder setUnboundListener(OnModelUnboundListener<LiveSectionModel2, View> unboundListener);

    /**
     * setIdValue, setStringId, setStringIds, setIdRange and setStringAndLongId each map onto the
     * matching EpoxyModel id overload in LiveSectionModel2.
     */
    LiveSectionModelBuilder setIdValue(long longId);

    LiveSectionModelBuilder setBoundListener(OnModelBoundListener<LiveSectionModel2, View> boundListener);

    LiveSectionModelBuilder setStringId(@Nullable CharSequence id);

    LiveSectionModelBuilder setStringIds(@Nullable CharSequence id, @Nullable CharSequence... otherIds);

    LiveSectionModelBuilder setIdRange(long startId, long endId);

    /**
     * Takes an Epoxy span-size callback; null is accepted and stored as is.
     */
    LiveSectionModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    LiveSectionModelBuilder setStringAndLongId(@Nullable CharSequence id, long longId);

    LiveSectionModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<LiveSectionModel2, View> visibilityStateListener);

    LiveSectionModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * The function receives a LiveChannel; only whether it is set affects equality, not which
     * function it is.
     */
    LiveSectionModelBuilder setChannelListener(Function1<? super LiveChannel, Unit> channelListener);

    /**
     * The list is kept by reference and compared by value in equals, so its contents and order
     * decide whether the section counts as changed.
     */
    LiveSectionModelBuilder setItems4(List<LiveChannel> items);

}
