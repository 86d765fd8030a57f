/*
 * Wraps UserProfileModelBase as an Epoxy list model for one Profile2 entry, holding the profile,
 * three flags (selected, editing, active) and two profile callbacks. The field setters call
 * onMutation() before writing and return this, so calls chain and a change after the model was
 * added to a controller can be caught. addTo records the model's state, handlePreBind and
 * handlePostBind check it around binding, and the listener fields are fired from bind, unbind and
 * visibility callbacks. equals and hashCode compare the profile and flags by value but listeners
 * and callbacks only by whether they are set.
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
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.profiles.Profile2;

public class UserProfileModel extends UserProfileModelBase implements GeneratedModel<View>, UserProfileModelBuilder {
  public UserProfileModel() {
  }

  /**
   * Called from handlePostBind with the bound view and its adapter position; null unless setOnBind
   * is used, and reset clears it.
   */
  public OnModelBoundListener<UserProfileModel, View> boundListener;

  public OnModelUnboundListener<UserProfileModel, View> detachedListener;

  public OnModelVisibilityChangedListener<UserProfileModel, View> visibilityListener;

  public OnModelVisibilityStateChangedListener<UserProfileModel, View> visibilityStateListener;

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Runs after super.addTo so the recorded state matches the model as added; setting the profile
    // or a flag afterwards is what the bind checks report.
    addWithDebugValidation(holder);
  }

  @Override
  public void handlePostBind(View object, int position) {
    // The listener runs before the check, so a change it makes to the profile or a flag is
    // reported with the during-bind message.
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
    // Fails when a setter changed the model after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public UserProfileModel hide() {
    // hide is shorthand for show(false) and returns this for chaining.
    show(false);
    return this;
  }

  @Override
  public UserProfileModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UserProfileModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UserProfileModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserProfileModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UserProfileModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public UserProfileModelBuilder setId(long id) {
    // Each setId overload forwards to the matching id overload, so the builder and EpoxyModel APIs
    // set the same id.
    return id(id);
  }

  @Override
  public UserProfileModelBuilder setId(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public UserProfileModelBuilder setId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public UserProfileModelBuilder setId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public UserProfileModelBuilder setId(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public UserProfileModel setId(@Nullable Number... ids) {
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
  public UserProfileModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    // Forwards to layout, so both names set the same layout resource.
    return layout(layoutRes);
  }

  /**
   * Each flag setter calls onMutation() before writing the field. The is-getters return the stored value
   * unchanged.
   */
  @Override
  public UserProfileModel setActive(boolean active) {
    onMutation();
    // active is compared by value in equals and hashCode, so toggling it makes the model unequal
    // to its earlier state.
    this.active = active;
    return this;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public UserProfileModel setEditing(boolean editing) {
    onMutation();
    this.editing = editing;
    return this;
  }

  @Override
  public boolean isEditing() {
    return editing;
  }

  @Override
  public UserProfileModel setProfileSelected(boolean profileSelected) {
    onMutation();
    // Like active and editing, this flag is reset to false by reset and printed by toString.
    this.profileSelected = profileSelected;
    return this;
  }

  @Override
  public boolean isProfileSelected() {
    return profileSelected;
  }

  @Override
  public UserProfileModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UserProfileModel setOnBind(
      OnModelBoundListener<UserProfileModel, View> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public UserProfileModel setOnDetach(
      OnModelUnboundListener<UserProfileModel, View> listener) {
    onMutation();
    this.detachedListener = listener;
    return this;
  }

  @Override
  public UserProfileModel setOnVisibilityChanged(
      OnModelVisibilityChangedListener<UserProfileModel, View> listener) {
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
  public UserProfileModel setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserProfileModel, View> listener) {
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
  public UserProfileModel reset() {
    // Sets each field this class's setters write back to null or false, then lets super.reset()
    // clear the base state.
    boundListener = null;
    detachedListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    profile = null;
    profileSelected = false;
    editing = false;
    active = false;
    onProfileSelected = null;
    onProfileChanged = null;
    super.reset();
    return this;
  }

  @Override
  public UserProfileModel show() {
    // show() is show(true); hide() is the false case.
    return show(true);
  }

  @Override
  public UserProfileModel show(boolean disable) {
    super.show(disable);
    return this;
  }

  @Override
  public UserProfileModel setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Like setId(Number...), this calls super directly because spanSizeOverride below routes back
    // here.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  public Function1<? super Profile2, Unit> getOnProfileSelected() {
    // Returns the stored callback as is; it is null after reset or when never set.
    return onProfileSelected;
  }

  @Override
  public UserProfileModel setOnProfileSelected(Function1<? super Profile2, Unit> onProfileSelected) {
    onMutation();
    this.onProfileSelected = onProfileSelected;
    return this;
  }

  public Function1<? super Profile2, Unit> getOnProfileChanged() {
    return onProfileChanged;
  }

  @Override
  public UserProfileModel setOnProfileChanged(Function1<? super Profile2, Unit> onProfileChanged) {
    onMutation();
    this.onProfileChanged = onProfileChanged;
    return this;
  }

  public Profile2 getProfile() {
    return profile;
  }

  @Override
  public UserProfileModel setProfile(Profile2 profile) {
    // Stored as given; equals later calls profile.equals, so Profile2's own equality decides
    // whether two models differ.
    onMutation();
    this.profile = profile;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserProfileModel)) {
      return false;
    }
    // Base fields are compared first; only if they match are this class's fields checked.
    if (!super.equals(o)) {
      return false;
    }
    UserProfileModel that = (UserProfileModel) o;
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
    // Null-aware comparison: two null profiles match, a null and a non-null profile do not,
    // otherwise Profile2.equals decides.
    if (profile != null ? !profile.equals(that.profile) : that.profile != null) {
      return false;
    }
    // The flags are read through their is-getters, which return the stored fields, and compared by
    // value.
    if (isProfileSelected() != that.isProfileSelected()) {
      return false;
    }
    if (isEditing() != that.isEditing()) {
      return false;
    }
    if (isActive() != that.isActive()) {
      return false;
    }
    // Callbacks count only by being set or not, so passing a new lambda on each build does not
    // make two models unequal.
    if ((onProfileSelected == null) != (that.onProfileSelected == null)) {
      return false;
    }
    if ((onProfileChanged == null) != (that.onProfileChanged == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // A null profile adds 0. With base hash h, null profile, all flags false and nothing set, the
    // result is 31^10*h in wrapping int arithmetic, so only the base hash varies.
    result = 31 * result + (profile != null ? profile.hashCode() : 0);
    result = 31 * result + (isProfileSelected() ? 1 : 0);
    result = 31 * result + (isEditing() ? 1 : 0);
    result = 31 * result + (isActive() ? 1 : 0);
    result = 31 * result + (onProfileSelected != null ? 1 : 0);
    result = 31 * result + (onProfileChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the profile and the three flags but no listeners or callbacks, followed by the base
    // description.
    return "UserProfileModel_{"
        + "profile=" + profile
        + ", isProfileSelected=" + isProfileSelected()
        + ", isEditing=" + isEditing()
        + ", isActive=" + isActive()
        + "}"
        + super.toString();
  }
}
