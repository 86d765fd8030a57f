/*
 * Wraps ProfileAddModel as an Epoxy list model with a fluent builder: the listener and
 * click-function setters call onMutation() before writing a field and return this, so calls chain
 * and Epoxy can catch a change made after the model was added to a controller. addTo records the
 * model's state, and handlePreBind and handlePostBind check it against that state around binding.
 * The listener fields are called from the bind, unbind and visibility callbacks. equals and
 * hashCode compare the listeners and the click function only by whether each one is set.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles;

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

public class AddProfileModel extends ProfileAddModel implements GeneratedModel<View>, AddProfileModelBuilder {
  public AddProfileModel() {
    super();
  }

  /**
   * Called from handlePostBind with the bound view and its adapter position; stays null unless
   * setOnBind is used, and reset clears it.
   */
  public OnModelBoundListener<AddProfileModel, View> boundListener;

  public OnModelUnboundListener<AddProfileModel, View> detachedListener;

  public OnModelVisibilityChangedListener<AddProfileModel, View> visibilityListener;

  public OnModelVisibilityStateChangedListener<AddProfileModel, View> visibilityStateListener;

  @Override
  public void handlePostBind(View object, int position) {
    // The listener runs before the check, so a change it makes to this model is reported with the
    // during-bind message below.
    if (boundListener!= null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(View object) {
    // The base unbind runs first, and only then is the detach listener notified with the same
    // view.
    super.unbind(object);
    if (detachedListener!= null) {
      detachedListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, View object, int position) {
    // Fails when a setter changed the model after addTo and before this bind, using the state
    // addTo recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AddProfileModel hide() {
    // hide is shorthand for show(false) and returns this for chaining.
    show(false);
    return this;
  }

  @Override
  public AddProfileModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Runs after super.addTo so the recorded state is that of the model as added; a later setter
    // that changes it trips the checks in handlePreBind and handlePostBind.
    addWithDebugValidation(holder);
  }

  @Override
  public AddProfileModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AddProfileModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AddProfileModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AddProfileModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public AddProfileModelBuilder setId(long id) {
    // Each setId overload forwards to the matching id overload, so the builder interface and the
    // EpoxyModel API set the same id.
    return id(id);
  }

  @Override
  public AddProfileModelBuilder setId(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public AddProfileModelBuilder setId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public AddProfileModelBuilder setId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public AddProfileModelBuilder setId(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public AddProfileModel setId(@Nullable Number... ids) {
    // Calls super.id directly because id(Number[]) below routes back to this method; calling
    // id(ids) here would bounce between the two without end.
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel id(@Nullable Number[] ids) {
    return setId(ids);
  }

  @Override
  public AddProfileModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    // Forwards to layout, so both names set the same layout resource.
    return layout(layoutRes);
  }

  @Override
  public AddProfileModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Returns the function held in onAddClick, the same field setOnUnbind writes.
   */
  public kotlin.jvm.functions.Function0<Unit> getOnUnbind() {
    return onAddClick;
  }

  @Override
  public AddProfileModel setOnUnbind(kotlin.jvm.functions.Function0<Unit> onUnbind) {
    // The function is stored in onAddClick, which reset nulls and which equals and hashCode check
    // only for being set.
    onMutation();
    this.onAddClick = onUnbind;
    return this;
  }

  @Override
  public AddProfileModel setOnBind(OnModelBoundListener<AddProfileModel, View> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public AddProfileModel setOnDetach(OnModelUnboundListener<AddProfileModel, View> listener) {
    onMutation();
    this.detachedListener = listener;
    return this;
  }

  @Override
  public AddProfileModel setOnVisibilityChanged(
      OnModelVisibilityChangedListener<AddProfileModel, View> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, View view) {
    // Visibility events are passed on only when a listener is set; otherwise they are dropped.
    if (visibilityListener!= null) {
      visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public AddProfileModel setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AddProfileModel, View> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View view) {
    if (visibilityStateListener!= null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  @Override
  public AddProfileModel reset() {
    // Nulls the four listeners and onAddClick first, then lets super.reset() clear the base state.
    boundListener = null;
    detachedListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    onAddClick = null;
    super.reset();
    return this;
  }

  @Override
  public AddProfileModel show() {
    // show() is show(true); hide() is the false case.
    return show(true);
  }

  @Override
  public AddProfileModel show(boolean disable) {
    super.show(disable);
    return this;
  }

  @Override
  public AddProfileModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Like setId(Number...), this calls super directly because spanSizeOverride below routes back
    // here.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AddProfileModel)) {
      return false;
    }
    // Base fields are compared first; only if they match are this class's fields checked.
    if (!super.equals(o)) {
      return false;
    }
    AddProfileModel that = (AddProfileModel) o;
    // Listeners and onAddClick count only by being set or not, so replacing one non-null lambda
    // with another does not make two models unequal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachedListener == null) != (that.detachedListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((onAddClick == null) != (that.onAddClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener or function adds only 1 or 0. With base hash h and only
    // boundListener set, the result is 28629151*h + 923521 (31^5*h + 31^4), wrapping on int
    // overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (onAddClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // No fields of its own are printed; the base description follows the class tag.
    return "AddProfileModel_{}" + super.toString();
  }
}
