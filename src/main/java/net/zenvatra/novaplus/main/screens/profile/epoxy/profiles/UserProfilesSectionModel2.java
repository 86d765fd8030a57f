/*
 * Epoxy model for a profiles section that holds a list of Profile2 items, a selected profile id,
 * edit and can-add flags, three Kotlin callbacks and four optional Epoxy lifecycle listeners.
 * Builder setters call onMutation(), store into inherited fields and return this, so calls chain.
 * When the model is added to a controller, addWithDebugValidation records its hashCode, and
 * handlePreBind and handlePostBind later check that the state has not moved. Listeners and
 * callbacks count in equals and hashCode only by whether they are null, while items and
 * selectedProfileId count by value.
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

import java.util.List;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.profiles.Profile2;

/**
 * Concrete model that is also a ProfileListModelBuilder; the builder's setId, setLayout and setIds
 * forms forward to the id and layout overloads here.
 */
public class UserProfilesSectionModel2 extends UserProfilesSectionModel
    implements GeneratedModel<View>, ProfileListModelBuilder {
  /**
   * Called from handlePostBind after each bind; null means no callback is made.
   */
  public OnModelBoundListener<UserProfilesSectionModel2, View> boundListener_Epoxy_GeneratedModel;

  /**
   * Called from unbind, after super.unbind(object) has run.
   */
  public OnModelUnboundListener<UserProfilesSectionModel2, View> detachedListener_Epoxy_GeneratedModel;

  /**
   * Receives visibility-state changes through onVisibilityStateChanged; when null, the call is
   * skipped.
   */
  public OnModelVisibilityStateChangedListener<UserProfilesSectionModel2, View> visibilityStateListener_Epoxy_GeneratedModel;

  /**
   * Receives visible percentages and pixel sizes through onVisibilityChanged.
   */
  public OnModelVisibilityChangedListener<UserProfilesSectionModel2, View> visibilityListener_Epoxy_GeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo puts the model in the controller first; addWithDebugValidation then records the
    // hashCode that the pre-bind and post-bind checks compare against, so a later setter call
    // shows up as changed state.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean isEditMode() {
    // Delegates to the base class; equals, hashCode and toString read edit mode through this
    // getter, not a field.
    return super.isEditMode();
  }

  @Override
  public UserProfilesSectionModel2 setShowHeader(boolean canAddProfiles) {
    // Every setter here except setSpanSizeOverride calls onMutation() before it writes its field.
    onMutation();
    // The show-header flag is stored through setCanAddProfiles, so it and canAddProfiles are one
    // value.
    setCanAddProfiles(canAddProfiles);
    return this;
  }

  /**
   * Reads the same flag that setShowHeader writes.
   */
  public boolean getCanAddProfiles2() {
    return getCanAddProfiles();
  }

  @Override
  public UserProfilesSectionModel2 setIsEditMode(boolean isEditMode) {
    onMutation();
    setEditMode(isEditMode);
    return this;
  }

  @Override
  public void handlePostBind(View object, int position) {
    // The listener runs before the check below, so a listener that changes the model during bind
    // makes the check fail for this position.
    if (boundListener_Epoxy_GeneratedModel != null) {
      boundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, View object, int position) {
    // Runs before binding, so any setter call between addTo and binding changes hashCode and is
    // reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public UserProfilesSectionModel2 hide() {
    // Hiding is show(false), which goes through the show(boolean) override to super.show.
    show(false);
    return this;
  }

  /**
   * Each id overload calls the same-shaped super.id and returns this as UserProfilesSectionModel2,
   * so chained calls keep the concrete type.
   */
  @Override
  public UserProfilesSectionModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 setIds(@Nullable Number... hashes) {
    // Uses super.id rather than this.id, so it does not loop back through the id(Number[])
    // override below.
    super.id(hashes);
    return this;
  }

  @Override
  public ProfileListModelBuilder setId(long id) {
    // The builder's setId overloads forward to the id overloads above, which already return this.
    return id(id);
  }

  @Override
  public ProfileListModelBuilder setId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ProfileListModelBuilder setId(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ProfileListModelBuilder setId(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] hashes) {
    // Routes Epoxy's id(Number...) entry through setIds, so both entry points share one path.
    return setIds(hashes);
  }

  @Override
  public ProfileListModelBuilder setId(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public UserProfilesSectionModel2 setProfiles(List<Profile2> items) {
    onMutation();
    // The list reference is kept as given; equals and hashCode use the list's own equals and
    // hashCode, so changing its contents after addTo also changes the checked state.
    this.items = items;
    return this;
  }

  public List<Profile2> getItems8() {
    return items;
  }

  @Override
  public UserProfilesSectionModel2 setOnCreateProfile(kotlin.jvm.functions.Function1<? super Profile2, Unit> onCreate) {
    onMutation();
    // The Function1 passed here is stored in onEditProfileClick, and equals only sees whether it
    // is null.
    this.onEditProfileClick = onCreate;
    return this;
  }

  public kotlin.jvm.functions.Function1<? super Profile2, Unit> getOnCreate() {
    return onEditProfileClick;
  }

  @Override
  public UserProfilesSectionModel2 setOnSelectionChanged(kotlin.jvm.functions.Function1<? super Profile2, Unit> onSelect) {
    onMutation();
    // The Function1 passed here is stored in onProfileClick.
    this.onProfileClick = onSelect;
    return this;
  }

  public kotlin.jvm.functions.Function1<? super Profile2, Unit> getOnSelect() {
    return onProfileClick;
  }

  @Override
  public UserProfilesSectionModel2 setOnRetry(kotlin.jvm.functions.Function0<Unit> onClick) {
    onMutation();
    // The Function0 passed here is stored in onAddProfileClick.
    this.onAddProfileClick = onClick;
    return this;
  }

  public kotlin.jvm.functions.Function0<Unit> getOnClick() {
    return onAddProfileClick;
  }

  @Override
  public UserProfilesSectionModel2 setTitle(String selectedProfileId) {
    onMutation();
    // setTitle writes selectedProfileId; in equals, a null id matches only another null id.
    this.selectedProfileId = selectedProfileId;
    return this;
  }

  public String getSelectedProfileId2() {
    return selectedProfileId;
  }

  @Override
  public UserProfilesSectionModel2 setOnBind(
      OnModelBoundListener<UserProfilesSectionModel2, View> listener) {
    onMutation();
    // A listener moving between null and set changes hashCode, so this counts as a mutation like
    // any data field.
    boundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public UserProfilesSectionModel2 setOnDetach(
      OnModelUnboundListener<UserProfilesSectionModel2, View> listener) {
    onMutation();
    detachedListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public UserProfilesSectionModel2 setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserProfilesSectionModel2, View> listener) {
    onMutation();
    visibilityStateListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public UserProfilesSectionModel2 setOnVisibilityChanged(
      OnModelVisibilityChangedListener<UserProfilesSectionModel2, View> listener) {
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
  public UserProfilesSectionModel2 reset() {
    // Listeners and section fields are cleared back to null or false before super.reset() runs.
    boundListener_Epoxy_GeneratedModel = null;
    detachedListener_Epoxy_GeneratedModel = null;
    visibilityStateListener_Epoxy_GeneratedModel = null;
    visibilityListener_Epoxy_GeneratedModel = null;
    this.items = null;
    this.selectedProfileId = null;
    // Edit mode and canAddProfiles are cleared through their setters, the same path the builder
    // uses to write them.
    setEditMode(false);
    setCanAddProfiles(false);
    this.onEditProfileClick = null;
    this.onProfileClick = null;
    this.onAddProfileClick = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(View object) {
    // The base unbind runs first, so the detach listener is told after the base class's unbind
    // work.
    super.unbind(object);
    if (detachedListener_Epoxy_GeneratedModel != null) {
      detachedListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public UserProfilesSectionModel2 setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Unlike the other setters, this writes j_3 without calling onMutation() first.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Epoxy's spanSizeOverride goes through setSpanSizeOverride, which calls
    // super.spanSizeOverride, so the two do not recurse.
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public UserProfilesSectionModel2 layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProfileListModelBuilder setLayout(@LayoutRes int layoutRes) {
    // Forwards to layout, which calls super.layout and returns this.
    return layout(layoutRes);
  }

  @Override
  public UserProfilesSectionModel2 show() {
    show(true);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof rejects null and other model classes before super.equals compares the base
    // fields.
    if (!(o instanceof UserProfilesSectionModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UserProfilesSectionModel2 that = (UserProfilesSectionModel2) o;
    // Listeners and callbacks are compared only by null-ness, so two models holding different
    // non-null lambdas still count as equal.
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
    // items and selectedProfileId are compared by value, with null equal only to null.
    if (items != null ? !items.equals(that.items) : that.items != null) {
      return false;
    }
    if (selectedProfileId != null ? !selectedProfileId.equals(that.selectedProfileId) : that.selectedProfileId != null) {
      return false;
    }
    if (isEditMode() != that.isEditMode()) {
      return false;
    }
    if (getCanAddProfiles() != that.getCanAddProfiles()) {
      return false;
    }
    if ((onEditProfileClick == null) != (that.onEditProfileClick == null)) {
      return false;
    }
    if ((onProfileClick == null) != (that.onProfileClick == null)) {
      return false;
    }
    if ((onAddProfileClick == null) != (that.onAddProfileClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the field's part, with a set listener or callback adding
    // 1; with base hash h and only canAddProfiles true (the 8th of 11 steps), the result is
    // h·31^11 + 29791, wrapping on int overflow.
    result = 31 * result + (boundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (detachedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (items != null ? items.hashCode() : 0);
    result = 31 * result + (selectedProfileId != null ? selectedProfileId.hashCode() : 0);
    result = 31 * result + (isEditMode() ? 1 : 0);
    result = 31 * result + (getCanAddProfiles() ? 1 : 0);
    result = 31 * result + (onEditProfileClick != null ? 1 : 0);
    result = 31 * result + (onProfileClick != null ? 1 : 0);
    result = 31 * result + (onAddProfileClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only data fields are printed; listeners and callbacks are left out, and the base model's
    // text follows the closing brace.
    return "UserProfilesSectionModel_{"
        + "items=" + items
        + ", selectedProfileId=" + selectedProfileId
        + ", isEditMode=" + isEditMode()
        + ", canAddProfiles=" + getCanAddProfiles()
        + "}"
        + super.toString();
  }
}
