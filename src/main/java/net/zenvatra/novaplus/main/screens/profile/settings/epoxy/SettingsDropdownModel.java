/*
 * Epoxy model for a settings row that shows a VideoQuality2 value, built on
 * SettingsDropdownBaseModel from a resource id and a click callback. setCurrentQuality and the
 * four listener setters call onMutation() before writing, and the withId and withLayout forms
 * forward to the id and layout overloads, which return this. After addTo records the model's
 * hashCode, handlePreBind and handlePostBind check it against the current one. In equals and
 * hashCode, currentQuality counts by value and the listeners only by whether they are set.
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

import net.zenvatra.novaplus.domain.VideoQuality2;

import org.jetbrains.annotations.NotNull;

/**
 * Implements SettingsDropdownModelBuilder; builder calls return the builder type, while the id and
 * layout overloads keep the concrete type.
 */
public class SettingsDropdownModel extends SettingsDropdownBaseModel
    implements GeneratedModel<View>, SettingsDropdownModelBuilder {
  /**
   * Invoked from handlePostBind, before the state check.
   */
  public OnModelBoundListener<SettingsDropdownModel, View> boundListener_Epoxy_GeneratedModel;

  /**
   * Invoked from unbind, after the base unbind.
   */
  public OnModelUnboundListener<SettingsDropdownModel, View> detachedListener_Epoxy_GeneratedModel;

  public OnModelVisibilityStateChangedListener<SettingsDropdownModel, View> visibilityStateListener_Epoxy_GeneratedModel;

  public OnModelVisibilityChangedListener<SettingsDropdownModel, View> visibilityListener_Epoxy_GeneratedModel;

  /**
   * resId and onClick are passed to the base constructor unchanged.
   */
  public SettingsDropdownModel(int resId, @NotNull kotlin.jvm.functions.Function0<Unit> onClick) {
    super(resId, onClick);
  }

  public VideoQuality2 getCurrentQuality() {
    return currentQuality;
  }

  @Override
  public SettingsDropdownModel setCurrentQuality(VideoQuality2 currentQuality) {
    // As with the listener setters, onMutation() runs before the field is written.
    onMutation();
    // A null quality is allowed, and in equals it matches only another null.
    this.currentQuality = currentQuality;
    return this;
  }

  @Override
  public void handlePostBind(View object, int position) {
    // The bound listener runs before validation, so a change it makes during bind is reported.
    if (boundListener_Epoxy_GeneratedModel != null) {
      boundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, View object, int position) {
    // Catches setter calls made between addTo and binding, such as setCurrentQuality after the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SettingsDropdownModel hide() {
    // Goes through show(boolean), the same path that show() uses.
    show(false);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first; addWithDebugValidation then records the hashCode used by the bind
    // checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SettingsDropdownModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SettingsDropdownModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SettingsDropdownModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SettingsDropdownModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SettingsDropdownModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SettingsDropdownModel withId(@Nullable Number... hashes) {
    // Uses super.id, so the id(Number[]) override below, which calls withId, does not loop.
    super.id(hashes);
    return this;
  }

  @Override
  public SettingsDropdownModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SettingsDropdownModelBuilder withId(long id) {
    // The withId overloads forward to the matching id overloads and return their result as the
    // builder type.
    return id(id);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] hashes) {
    return withId(hashes);
  }

  @Override
  public SettingsDropdownModelBuilder withId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public SettingsDropdownModelBuilder withId(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public SettingsDropdownModelBuilder withId(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public SettingsDropdownModelBuilder withId(@Nullable CharSequence key,
      @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public SettingsDropdownModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SettingsDropdownModel onBind(
      OnModelBoundListener<SettingsDropdownModel, View> listener) {
    // Setting or clearing a listener flips its null-ness and so changes hashCode, which is why
    // onMutation() runs first.
    onMutation();
    boundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsDropdownModel onUnbind(
      OnModelUnboundListener<SettingsDropdownModel, View> listener) {
    onMutation();
    detachedListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsDropdownModel onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SettingsDropdownModel, View> listener) {
    onMutation();
    visibilityStateListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsDropdownModel onVisibilityChanged(
      OnModelVisibilityChangedListener<SettingsDropdownModel, View> listener) {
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
  public SettingsDropdownModel reset() {
    // Fields of this class are cleared before super.reset() runs.
    boundListener_Epoxy_GeneratedModel = null;
    detachedListener_Epoxy_GeneratedModel = null;
    visibilityStateListener_Epoxy_GeneratedModel = null;
    visibilityListener_Epoxy_GeneratedModel = null;
    // currentQuality is cleared to null along with the listeners.
    this.currentQuality = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(View object) {
    // The base unbind runs before the detach listener is told.
    super.unbind(object);
    if (detachedListener_Epoxy_GeneratedModel != null) {
      detachedListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SettingsDropdownModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // This writes j_3 without calling onMutation(), unlike the other setters.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // spanSizeOverride and withSpanSizeOverride meet at super.spanSizeOverride, so neither
    // recurses.
    return withSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public SettingsDropdownModelBuilder withLayout(@LayoutRes int layoutRes) {
    // Forwards to layout, which calls super.layout and returns this.
    return layout(layoutRes);
  }

  @Override
  public SettingsDropdownModel show() {
    show(true);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsDropdownModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsDropdownModel that = (SettingsDropdownModel) o;
    // Listeners count only by null-ness, so swapping one non-null listener for another does not
    // make the models unequal.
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
    // currentQuality is compared with equals, and null matches only null.
    if (currentQuality != null ? !currentQuality.equals(that.currentQuality) : that.currentQuality != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step is result·31 plus the field's part; with base hash h, no listeners and quality
    // hash q, the result is h·28629151 + q, wrapping on int overflow.
    result = 31 * result + (boundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (detachedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (currentQuality != null ? currentQuality.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints currentQuality, then the base model's text.
    return "SettingsDropdownModel_{"
        + "currentQuality=" + currentQuality
        + "}"
        + super.toString();
  }

  /**
   * Passes resId and onClick to the base constructor, as the first constructor does.
   */
  public SettingsDropdownModel(int resId, kotlin.jvm.functions.Function0 onClick, int flags) {
    super(resId, onClick);
  }
}
