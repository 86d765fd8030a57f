/*
 * Epoxy model for a settings row with an on/off switch, built on SettingsSwitchModel from a
 * resource id and a Function1 that receives a Boolean. setChecked and the listener setters call
 * onMutation() before writing, and the id, withId and layout forms return this so
 * SettingsSwitchModelBuilder calls chain. After addTo records the model's hashCode, handlePreBind
 * and handlePostBind compare against it. checked counts by value, and the four listeners count
 * only by whether they are set.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements SettingsSwitchModelBuilder; the builder forms forward to the concrete id and layout
 * overloads.
 */
public class SettingsSwitchModel2 extends SettingsSwitchModel implements GeneratedModel<View>,
    SettingsSwitchModelBuilder {
  /**
   * Called from handlePostBind, before the state check.
   */
  public OnModelBoundListener<SettingsSwitchModel2, View> boundListener_Epoxy_GeneratedModel;

  /**
   * Called from unbind, after the base unbind.
   */
  public OnModelUnboundListener<SettingsSwitchModel2, View> detachedListener_Epoxy_GeneratedModel;

  public OnModelVisibilityStateChangedListener<SettingsSwitchModel2, View> visibilityStateListener_Epoxy_GeneratedModel;

  public OnModelVisibilityChangedListener<SettingsSwitchModel2, View> visibilityListener_Epoxy_GeneratedModel;

  /**
   * resId and onCheckedChanged are handed to the base constructor unchanged.
   */
  public SettingsSwitchModel2(int resId, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super Boolean, Unit> onCheckedChanged) {
    super(resId, onCheckedChanged);
  }

  @Override
  public SettingsSwitchModel2 setChecked(boolean checked) {
    // onMutation() is called before the field is written, as in the listener setters.
    onMutation();
    this.checked = checked;
    return this;
  }

  public boolean isChecked2() {
    return checked;
  }

  @Override
  public void handlePostBind(View object, int position) {
    if (boundListener_Epoxy_GeneratedModel != null) {
      // Because the listener runs before validation, a change it makes during bind is reported for
      // this position.
      boundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, View object, int position) {
    // Reports setter calls made between addTo and binding, such as setChecked after the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SettingsSwitchModel2 hide() {
    show(false);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added first; addWithDebugValidation then records the hashCode that the bind
    // checks use.
    addWithDebugValidation(controller);
  }

  @Override
  public SettingsSwitchModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SettingsSwitchModel2 id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SettingsSwitchModel2 id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SettingsSwitchModel2 id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SettingsSwitchModel2 id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SettingsSwitchModel2 withId(@Nullable Number... hashes) {
    // Calls super.id, so the id(Number[]) override, which calls withId, does not loop.
    super.id(hashes);
    return this;
  }

  @Override
  public SettingsSwitchModel2 layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SettingsSwitchModelBuilder withId(long id) {
    // The withId overloads forward to id overloads that return this as SettingsSwitchModel2.
    return id(id);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] hashes) {
    return withId(hashes);
  }

  @Override
  public SettingsSwitchModelBuilder withId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public SettingsSwitchModelBuilder withId(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public SettingsSwitchModelBuilder withId(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public SettingsSwitchModelBuilder withId(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public SettingsSwitchModel2 show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SettingsSwitchModel2 onBind(
      OnModelBoundListener<SettingsSwitchModel2, View> listener) {
    // Listener setters call onMutation() too, because a listener moving between null and set
    // changes hashCode.
    onMutation();
    boundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsSwitchModel2 onUnbind(
      OnModelUnboundListener<SettingsSwitchModel2, View> listener) {
    onMutation();
    detachedListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsSwitchModel2 onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SettingsSwitchModel2, View> listener) {
    onMutation();
    visibilityStateListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsSwitchModel2 onVisibilityChanged(
      OnModelVisibilityChangedListener<SettingsSwitchModel2, View> listener) {
    onMutation();
    visibilityListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, View object) {
    if (visibilityListener_Epoxy_GeneratedModel != null) {
      visibilityListener_Epoxy_GeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View object) {
    if (visibilityStateListener_Epoxy_GeneratedModel != null) {
      visibilityStateListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
  }

  @Override
  public SettingsSwitchModel2 reset() {
    // Fields of this class are reset before super.reset() runs; checked goes back to false.
    boundListener_Epoxy_GeneratedModel = null;
    detachedListener_Epoxy_GeneratedModel = null;
    visibilityStateListener_Epoxy_GeneratedModel = null;
    visibilityListener_Epoxy_GeneratedModel = null;
    this.checked = false;
    super.reset();
    return this;
  }

  @Override
  public void unbind(View object) {
    super.unbind(object);
    if (detachedListener_Epoxy_GeneratedModel != null) {
      detachedListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SettingsSwitchModel2 withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // This writes j_3 without calling onMutation(), unlike the other setters.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Routed to withSpanSizeOverride, which ends at super.spanSizeOverride, so the pair does not
    // recurse.
    return withSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public SettingsSwitchModelBuilder withLayout(@LayoutRes int layoutRes) {
    // Forwards to layout, which calls super.layout.
    return layout(layoutRes);
  }

  @Override
  public SettingsSwitchModel2 show() {
    show(true);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsSwitchModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsSwitchModel2 that = (SettingsSwitchModel2) o;
    // Listeners are compared by null-ness only, so different non-null listeners still count as
    // equal.
    if ((boundListener_Epoxy_GeneratedModel == null) != (that.boundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((detachedListener_Epoxy_GeneratedModel == null) != (that.detachedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateListener_Epoxy_GeneratedModel == null) != (that.visibilityStateListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((visibilityListener_Epoxy_GeneratedModel == null) != (that.visibilityListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    // checked is the one field of this class compared by value.
    if (checked != that.checked) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With base hash h and no listeners, the steps give h·28629151 + 1 when checked is true and
    // h·28629151 when it is false, wrapping on int overflow.
    result = 31 * result + (boundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (detachedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (checked ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints checked, then the base model's text.
    return "SettingsSwitchModel_{"
        + "checked=" + checked
        + "}"
        + super.toString();
  }

  /**
   * Passes resId and onCheckedChanged to the base constructor, as the first constructor does.
   */
  public SettingsSwitchModel2(int resId, Function1 onCheckedChanged, int flags) {
    super(resId, onCheckedChanged);
  }
}
