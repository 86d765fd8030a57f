/*
 * Wraps a User.ProfileLink and a selection callback in an Epoxy row over ProfileLinkBaseModel,
 * bound to a plain View, with fluent setters and optional lifecycle and visibility listeners.
 * Setters route through onMutation. addTo records a hash with debug validation, and the pre-bind
 * and post-bind hooks compare against it. profileLink takes part in equals and hashCode by value,
 * while onLinkSelected and the listeners count only as set or unset. So a different link changes
 * the row, but a new callback lambda does not.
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
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.user.model.User;

public class ProfileLinkModel extends ProfileLinkBaseModel implements GeneratedModel<View>, ProfileLinkModelBuilder {
  /**
   * The listener slots are public and null by default; each dispatch method below checks for null
   * before calling.
   */
  public OnModelBoundListener<ProfileLinkModel, View> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ProfileLinkModel, View> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ProfileLinkModel, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ProfileLinkModel, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ProfileLinkModel() {
    super();
  }

  @Override
  public void handlePostBind(View object, int position) {
    // The bound listener runs first, then the hash check, so a listener that edits profileLink or
    // sets or clears a listener during binding is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    // Compares the current hashCode with the value captured at add time, catching edits made
    // between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo must attach the model first; addWithDebugValidation then stores the hash the
    // bind hooks check.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(View object) {
    // super.unbind runs before the listener, so the base class has finished its unbind work by the
    // time the listener sees the view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ProfileLinkModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ProfileLinkModel profileLink(User.ProfileLink profileLink) {
    // onMutation comes first; the stored link later decides equality through its own equals.
    this.onMutation();
    this.profileLink = profileLink;
    return this;
  }

  /**
   * Returns the link as set, which is null before profileLink(...) is called and after reset.
   */
  public User.ProfileLink profileLink() {
    return profileLink;
  }

  /**
   * Returns the callback the base class holds; it is null until onLinkSelected(...) is set.
   */
  public Function1<? super User.ProfileLink, Unit> getOnLinkSelected() {
    return onLinkSelected;
  }

  @Override
  public ProfileLinkModel onLinkSelected(
      Function1<? super User.ProfileLink, Unit> onLinkSelected) {
    // Only whether the callback is present enters equals. Passing a fresh lambda on each build
    // therefore keeps the model equal and avoids a rebind.
    this.onMutation();
    this.onLinkSelected = onLinkSelected;
    return this;
  }

  @Override
  public ProfileLinkModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProfileLinkModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProfileLinkModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProfileLinkModel id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public ProfileLinkModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProfileLinkModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProfileLinkModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProfileLinkModel onBind(OnModelBoundListener<ProfileLinkModel, View> listener) {
    // Listener setters call onMutation because whether they are set feeds equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProfileLinkModel onUnbind(OnModelUnboundListener<ProfileLinkModel, View> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProfileLinkModel onVisibilityChanged(OnModelVisibilityChangedListener<ProfileLinkModel, View> listener) {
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
  public ProfileLinkModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileLinkModel, View> listener) {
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
  public ProfileLinkModel reset() {
    // Clears the listeners, the link and the callback before super.reset resets the base model's
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    profileLink = null;
    onLinkSelected = null;
    super.reset();
    return this;
  }

  @Override
  public ProfileLinkModel hide() {
    // Both shortcuts go through show(boolean) to keep the ProfileLinkModel return type.
    show(false);
    return this;
  }

  @Override
  public ProfileLinkModel show() {
    show(true);
    return this;
  }

  @Override
  public ProfileLinkModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProfileLinkModel)) return false;
    if (!super.equals(o)) return false;
    ProfileLinkModel that = (ProfileLinkModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Two null links are equal, null against non-null differs, and otherwise the link's own equals
    // decides.
    if (profileLink != null ? !profileLink.equals(that.profileLink) : that.profileLink != null) return false;
    if ((onLinkSelected == null) != (that.onLinkSelected == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with a base hash of 0, no listeners, a link whose hashCode is 5 and a callback set,
    // the steps give 0, 0, 0, 0, then 5, then 156.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (profileLink != null ? profileLink.hashCode() : 0);
    result = 31 * result + (onLinkSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the link and then the base description; the callback and listeners are left out.
    return "ProfileLinkModel_{"
        + "profileLink=" + profileLink
        + "}"
        + super.toString();
  }
}
