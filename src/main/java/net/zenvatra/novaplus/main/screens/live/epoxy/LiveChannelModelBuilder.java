/*
 * Declares the chained setters for a live channel row, each returning the builder, and
 * LiveChannelModel implements every one. They cover ids, layout, span size, the bind and unbind
 * listeners, two visibility listeners, the channel and its selection callback.
 */
package net.zenvatra.novaplus.main.screens.live.epoxy;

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

public interface LiveChannelModelBuilder {

  LiveChannelModelBuilder setOnScrollListener(
      OnModelVisibilityChangedListener<LiveChannelModel, View> listener);

  /**
   * The implementing model combines any number of Number values into one id through the varargs id
   * overload.
   */
  LiveChannelModelBuilder setIds(@Nullable Number... key);

  LiveChannelModelBuilder setOnDetachListener(
      OnModelUnboundListener<LiveChannelModel, View> listener);

  LiveChannelModelBuilder setId(long id);

  LiveChannelModelBuilder setOnBoundListener(
      OnModelBoundListener<LiveChannelModel, View> listener);

  LiveChannelModelBuilder setKey(@Nullable CharSequence key);

  LiveChannelModelBuilder setIdWithSuffix(@Nullable CharSequence key,
      @Nullable CharSequence... suffixes);

  LiveChannelModelBuilder setIdPair(long id, long id2);

  LiveChannelModelBuilder setSpanSizeLookup(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup);

  LiveChannelModelBuilder setIdWithNumber(@Nullable CharSequence key, long number);

  LiveChannelModelBuilder setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<LiveChannelModel, View> listener);

  LiveChannelModelBuilder setLayout(@LayoutRes int layoutRes);

  /**
   * The wildcard accepts a callback written for a supertype of LiveChannel; the callback counts
   * toward equality only by being set.
   */
  LiveChannelModelBuilder setOnChannelSelected(
      Function1<? super LiveChannel, Unit> onChannelSelected);

  /**
   * The channel value set here is compared in full by equals and hashCode.
   */
  LiveChannelModelBuilder setLiveChannel(LiveChannel liveChannel);
}
