/*
 * Builds a profile list row over ProfileItemBaseModel, bound to a plain View. Its constructors
 * pass titleArgId, subTitleArgId and icRes to the base. The settable state added here is a
 * Function0 action plus optional lifecycle and visibility listeners, each written through
 * onMutation. addTo stores a hash with debug validation, and the pre-bind and post-bind hooks
 * recheck it, so edits made after adding are reported. The action and the listeners count in
 * equals and hashCode only as set or unset, so replacing one lambda with another does not make
 * Epoxy see a changed row.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy;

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
import kotlin.jvm.functions.Function0;

public class ProfileItemModel extends ProfileItemBaseModel implements GeneratedModel<View>, ProfileItemModelBuilder {
  /**
   * The listener slots are public and null until set; each callback below skips a null slot.
   */
  public OnModelBoundListener<ProfileItemModel, View> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ProfileItemModel, View> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ProfileItemModel, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ProfileItemModel, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ProfileItemModel(int titleArgId, int subTitleArgId, int icRes) {
    // The three ints go straight to the base constructor; this class adds no state of its own at
    // construction.
    super(titleArgId, subTitleArgId, icRes);
  }

  @Override
  public void handlePostBind(View object, int position) {
    // The bound listener runs before the hash check, so a listener that mutates the model during
    // binding is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    // Compares the current hashCode with the one captured by addWithDebugValidation, catching
    // changes made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must attach the model first; addWithDebugValidation then captures the hash used
    // by the bind hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(View object) {
    // super.unbind runs before the listener, so the base class has finished its unbind work by the
    // time the listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ProfileItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ProfileItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProfileItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProfileItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProfileItemModel id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public ProfileItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProfileItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProfileItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProfileItemModel onBind(OnModelBoundListener<ProfileItemModel, View> listener) {
    // Goes through onMutation because whether the listener is set is part of equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Exposes the action field held by the base class; it is null until action(...) is called and
   * again after reset.
   */
  public Function0<Unit> getAction() {
    return action;
  }

  @Override
  public ProfileItemModel action(Function0<Unit> action) {
    // onMutation runs first, so a change after the model has been added can be flagged by Epoxy's
    // debug validation.
    this.onMutation();
    this.action = action;
    return this;
  }

  @Override
  public ProfileItemModel onUnbind(OnModelUnboundListener<ProfileItemModel, View> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProfileItemModel onVisibilityChanged(OnModelVisibilityChangedListener<ProfileItemModel, View> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, View object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public ProfileItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileItemModel, View> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
  }

  @Override
  public ProfileItemModel reset() {
    // Clears the listeners and the action, then lets the base reset its own state; the constructor
    // ints are not touched here.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    action = null;
    super.reset();
    return this;
  }

  @Override
  public ProfileItemModel hide() {
    // Both visibility shortcuts go through show(boolean), so chaining keeps the ProfileItemModel
    // type.
    show(false);
    return this;
  }

  @Override
  public ProfileItemModel show() {
    show(true);
    return this;
  }

  @Override
  public ProfileItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProfileItemModel)) return false;
    if (!super.equals(o)) return false;
    ProfileItemModel that = (ProfileItemModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The action is compared only by presence, so two models with different non-null lambdas are
    // still equal.
    if ((action == null) != (that.action == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with base hash h, all four listeners unset and the action set, the result is 31^5 *
    // h + 1, that is 28629151 * h + 1, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (action != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints nothing of this class's own state; only the base description follows the empty
    // braces.
    return "ProfileItemModel_{"
        + "}"
        + super.toString();
  }

  // The last argument is ignored.
  public ProfileItemModel(int titleArgId, int subTitleArgId, int icRes, int extra) {
    // Passes the same three values as the three-argument constructor, so both constructors leave
    // the model in the same state.
    super(titleArgId, subTitleArgId, icRes);
  }
}
