/*
 * An Epoxy list model for the empty search result. Its only data field is the int emptyTextResId,
 * alongside four optional lifecycle listeners. The class overrides base methods that have short
 * names and also implements EmptySearchModelBuilder, whose readable methods route to those
 * overrides and return this for chaining. Setters call i1 before writing. K0 adds the model to a
 * controller and then calls L0, and the bind hooks pass u1 a message and the position. equals and
 * hashCode compare the resource id by value and the listeners only by presence.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy;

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

public class EmptySearchModel extends EmptySearchBaseModel
    implements GeneratedModel<View>, EmptySearchModelBuilder {
  /**
   * These listeners stay null until set through onBind, onUnbind, onVisibilityChanged or
   * onVisibilityStateChanged; n1 clears all four.
   */
  public OnModelBoundListener<EmptySearchModel, View> onBindListener;
  public OnModelUnboundListener<EmptySearchModel, View> onUnbindListener;
  public OnModelVisibilityStateChangedListener<EmptySearchModel, View> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<EmptySearchModel, View> onVisibilityChangedListener;

  public int getEmptyTextResId() {
    return emptyTextResId;
  }

  /**
   * Calls i1 before writing, as every listener setter here does. Zero is the value n1 restores.
   */
  @Override
  public EmptySearchModel setEmptyTextResId(int emptyTextResId) {
    i1();
    this.emptyTextResId = emptyTextResId;
    return this;
  }

  /**
   * The bind listener runs before u1 is called, so u1 sees any change the listener made.
   */
  @Override
  public void handlePostBind(View view, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, view, position);
    }

    u1("The model was changed during the bind call.", position);
  }

  /**
   * Only passes u1 a message about a change between adding and binding, along with the position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * W0 and p1 are q1(false) and q1(true); q1 forwards to the base and returns this as
   * EmptySearchModel.
   */
  @Override
  public EmptySearchModel W0() {
    q1(false);
    return this;
  }

  @Override
  public EmptySearchModel Y0(long id) {
    super.Y0(id);
    return this;
  }

  /**
   * Adds this model to the controller through addInternal first, then calls L0 with the same
   * controller.
   */
  @Override
  public void K0(EpoxyController controllerModels) {
    controllerModels.addInternal(this);
    L0(controllerModels);
  }

  @Override
  public EmptySearchModel Z0(long id1, long id2) {
    super.Z0(id1, id2);
    return this;
  }

  @Override
  public EmptySearchModel a1(@Nullable CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public EmptySearchModel b1(@Nullable CharSequence key, long value) {
    super.b1(key, value);
    return this;
  }

  @Override
  public EmptySearchModel c1(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.c1(key1, keys);
    return this;
  }

  /**
   * id(Number...) calls super.d1, while this class's d1 calls back into id(Number...). The super
   * call keeps that pair from looping.
   */
  @Override
  public EmptySearchModel id(@Nullable Number... ids) {
    super.d1(ids);
    return this;
  }

  @Override
  public EmptySearchModel g1(@LayoutRes int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  @Override
  public EmptySearchModel onBind(OnModelBoundListener<EmptySearchModel, View> onBind) {
    i1();
    this.onBindListener = onBind;
    return this;
  }

  @Override
  public EmptySearchModel onUnbind(
      OnModelUnboundListener<EmptySearchModel, View> onUnbind) {
    i1();
    this.onUnbindListener = onUnbind;
    return this;
  }

  @Override
  public EmptySearchModel onVisibilityChanged(
      OnModelVisibilityChangedListener<EmptySearchModel, View> onVisibilityChanged) {
    i1();
    this.onVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  /**
   * Forwards the four measurements, with this model and the view, in the listener's argument
   * order; m1 does the same for a state change. Both do nothing when no listener is set.
   */
  @Override
  public void l1(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, View view) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
  }

  @Override
  public EmptySearchModel onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EmptySearchModel, View> onVisibilityStateChanged) {
    i1();
    this.onVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public void m1(int state, View view) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, state);
    }
  }

  /**
   * Nulls all four listeners and sets emptyTextResId to 0 before handing on to the base n1.
   */
  @Override
  public EmptySearchModel n1() {
    onBindListener = null;
    onUnbindListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    emptyTextResId = 0;
    super.n1();
    return this;
  }

  @Override
  public EmptySearchModel p1() {
    q1(true);
    return this;
  }

  @Override
  public EmptySearchModel q1(boolean show) {
    super.q1(show);
    return this;
  }

  /**
   * Assigns the inherited spanSizeOverride field directly, without calling i1, and returns this;
   * s1 routes here.
   */
  @Override
  public EmptySearchModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    this.spanSizeOverride = spanSizeOverride;
    return this;
  }

  /**
   * The builder-facing id and layout methods each delegate to a short-named override: id(long) to
   * Y0, two longs to Z0, a key to a1, a key with extras to c1, a key with a long to b1, and layout
   * to g1.
   */
  @Override
  public EmptySearchModelBuilder id(long id) {
    return Y0(id);
  }

  @Override
  public EpoxyModel d1(@Nullable Number[] nums) {
    return id(nums);
  }

  /**
   * Listeners count only by whether they are set. Two models with different non-null bind
   * listeners and the same emptyTextResId are equal, but a null listener never matches a set one.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptySearchModel)) return false;
    if (!super.equals(o)) return false;
    EmptySearchModel that = (EmptySearchModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    return emptyTextResId == that.emptyTextResId;
  }

  @Override
  public EmptySearchModelBuilder id(@Nullable CharSequence key) {
    return a1(key);
  }

  @Override
  public EmptySearchModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence[] extraKeys) {
    return c1(key1, extraKeys);
  }

  @Override
  public EmptySearchModelBuilder id(long id1, long id2) {
    return Z0(id1, id2);
  }

  @Override
  public int hashCode() {
    // Matches equals: each listener adds 1 or 0, and the resource id adds its value at the last
    // step. For example, a base hash of 0, no listeners and an id of 5 give 5.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + emptyTextResId;
    return result;
  }

  @Override
  public EmptySearchModelBuilder id(@Nullable CharSequence key, long value) {
    return b1(key, value);
  }

  @Override
  public EmptySearchModelBuilder layout(@LayoutRes int id) {
    return g1(id);
  }

  @Override
  public EpoxyModel s1(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  /**
   * Shows only emptyTextResId, followed by the base toString; the listeners are omitted.
   */
  @Override
  public String toString() {
    return "EmptySearchModel_{"
        + "emptyTextResId=" + emptyTextResId
        + "}"
        + super.toString();
  }

  /**
   * The base t1 runs before the unbind listener is told.
   */
  @Override
  public void t1(View object) {
    super.t1(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }
}
