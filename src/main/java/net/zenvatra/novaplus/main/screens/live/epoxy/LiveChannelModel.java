/*
 * Wraps one LiveChannel for an Epoxy list with a selection callback, both held in inherited
 * fields, plus optional bind, unbind and visibility listeners. Setters run onMutation before
 * writing and return this, so calls chain, and with Epoxy's validation on, a change made after
 * addTo is caught. The pre-bind and post-bind hooks recheck the state recorded at addTo. equals
 * and hashCode compare the channel by value but the listeners and callback only by whether they
 * are set, so swapping a lambda does not count as a change.
 */
package net.zenvatra.novaplus.main.screens.live.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.LiveChannel;

public class LiveChannelModel extends LiveChannelModelBase
    implements GeneratedModel<View>, LiveChannelModelBuilder {
  /**
   * Invoked by handlePostBind after each bind with the view and position.
   */
  public OnModelBoundListener<LiveChannelModel, View> boundListener;

  /**
   * Run by unbind once the base class has unbound the view.
   */
  public OnModelUnboundListener<LiveChannelModel, View> detachListener;

  public OnModelVisibilityStateChangedListener<LiveChannelModel, View> visibilityChangedListener;

  public OnModelVisibilityChangedListener<LiveChannelModel, View> scrollVisibilityListener;

  public LiveChannelModel() {
    super(0);
  }

  /**
   * The listener runs first and the check second, so a listener that changes the model is reported
   * as a change made during the bind.
   */
  @Override
  public void handlePostBind(View view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails if a setter ran between addTo and this bind, judged against the state recorded at addTo.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LiveChannelModel hide() {
    show(false);
    return this;
  }

  @Override
  public LiveChannelModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Registers the model with the controller, then records the baseline that the bind-time checks
   * and later setter calls compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public LiveChannelModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public LiveChannelModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveChannelModel id(@Nullable CharSequence key, long number) {
    super.id(key, number);
    return this;
  }

  @Override
  public LiveChannelModel id(@Nullable CharSequence key, @Nullable CharSequence... suffixes) {
    super.id(key, suffixes);
    return this;
  }

  @Override
  public LiveChannelModel setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Must return EpoxyModel to override, but hands the work to setIds.
   */
  @Override
  public EpoxyModel id(@Nullable Number... ids) {
    return setIds(ids);
  }

  @Override
  public LiveChannelModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  // Builder entry points that delegate to the EpoxyModel id and layout overloads.
  @Override
  public LiveChannelModelBuilder setId(long id) {
    return id(id);
  }

  @Override
  public LiveChannelModelBuilder setKey(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public LiveChannelModelBuilder setIdWithSuffix(@Nullable CharSequence key,
      @Nullable CharSequence... suffixes) {
    return id(key, suffixes);
  }

  @Override
  public LiveChannelModelBuilder setIdPair(long id, long id2) {
    return id(id, id2);
  }

  @Override
  public LiveChannelModelBuilder setIdWithNumber(@Nullable CharSequence key, long number) {
    return id(key, number);
  }

  @Override
  public LiveChannelModelBuilder setLayout(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public LiveChannelModel setOnBoundListener(
      OnModelBoundListener<LiveChannelModel, View> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  public LiveChannel getLiveChannel() {
    return liveChannel;
  }

  @Override
  public LiveChannelModel setLiveChannel(LiveChannel liveChannel) {
    // The channel is compared with equals in equals and hashCode, so a new channel value marks the
    // row as changed.
    onMutation();
    this.liveChannel = liveChannel;
    return this;
  }

  public Function1<? super LiveChannel, Unit> getOnChannelSelected() {
    return onChannelSelected;
  }

  @Override
  public LiveChannelModel setOnChannelSelected(
      Function1<? super LiveChannel, Unit> onChannelSelected) {
    // Only the callback's presence counts toward equality, so a new lambda alone does not make the
    // diff see a change.
    onMutation();
    this.onChannelSelected = onChannelSelected;
    return this;
  }

  /**
   * Does nothing without a scroll listener; otherwise passes the four figures on with this model
   * placed first.
   */
  @Override
  public void onVisibilityChanged(float totalHeight, float offset, int extraHeight, int extraWidth,
      View view) {
    if (scrollVisibilityListener != null) {
      scrollVisibilityListener.onVisibilityChanged(this, view, totalHeight, offset, extraHeight,
          extraWidth);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibility, View view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, view, visibility);
    }
  }

  @Override
  public LiveChannelModel setOnScrollListener(
      OnModelVisibilityChangedListener<LiveChannelModel, View> scrollListener) {
    onMutation();
    this.scrollVisibilityListener = scrollListener;
    return this;
  }

  @Override
  public LiveChannelModel setOnDetachListener(
      OnModelUnboundListener<LiveChannelModel, View> detachListener) {
    onMutation();
    this.detachListener = detachListener;
    return this;
  }

  /**
   * The base unbind runs before the detach listener is called.
   */
  @Override
  public void unbind(View view) {
    super.unbind(view);
    if (detachListener != null) {
      detachListener.onModelUnbound(this, view);
    }
  }

  @Override
  public LiveChannelModel setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<LiveChannelModel, View> onVisibilityChanged) {
    onMutation();
    this.visibilityChangedListener = onVisibilityChanged;
    return this;
  }

  /**
   * Clears the channel, the callback and all four listeners before super.reset.
   */
  @Override
  public LiveChannelModel reset() {
    boundListener = null;
    detachListener = null;
    visibilityChangedListener = null;
    scrollVisibilityListener = null;
    liveChannel = null;
    onChannelSelected = null;
    super.reset();
    return this;
  }

  /**
   * Two models with equal channels, both with some onChannelSelected and no listeners, are equal
   * even if the lambdas differ, while one with a callback and one without are not.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LiveChannelModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LiveChannelModel that = (LiveChannelModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((scrollVisibilityListener == null) != (that.scrollVisibilityListener == null)) {
      return false;
    }
    if (liveChannel != null ? !liveChannel.equals(that.liveChannel) : that.liveChannel != null) {
      return false;
    }
    if ((onChannelSelected == null) != (that.onChannelSelected == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each listener and the callback add 1 or 0 and the channel adds its own hash, matching equals
   * so equal models share a hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (scrollVisibilityListener != null ? 1 : 0);
    result = 31 * result + (liveChannel != null ? liveChannel.hashCode() : 0);
    result = 31 * result + (onChannelSelected != null ? 1 : 0);
    return result;
  }

  /**
   * Shows only the channel, followed by the base class's text.
   */
  @Override
  public String toString() {
    return "LiveChannelModel_{"
        + "liveChannel=" + liveChannel
        + "}"
        + super.toString();
  }

  @Override
  public LiveChannelModel show() {
    show(true);
    return this;
  }

  @Override
  public LiveChannelModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Delegates to the base spanSizeOverride, then returns this typed as this model so builder
   * chains keep their type.
   */
  @Override
  public LiveChannelModel setSpanSizeLookup(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    super.spanSizeOverride(spanSizeLookup);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    return setSpanSizeLookup(spanSizeLookup);
  }
}
