package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.s0;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;
import com.airbnb.epoxy.w;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.profiles.Profile2;

/**
 * Model for one profile entry. Equality covers the profile and the active, editing and selected
 * flags by value, but listeners and callbacks only by presence.
 */
public class UserProfileModel extends UserProfileModelBase implements s0<View>, UserProfileModelBuilder {
  public UserProfileModel() {
  }

  public o1<UserProfileModel, View> boundListener;

  public t1<UserProfileModel, View> detachedListener;

  public u1<UserProfileModel, View> visibilityListener;

  public v1<UserProfileModel, View> visibilityStateListener;

  @Override
  public void K0(w holder) {
    holder.addInternal(this);
    L0(holder);
  }

  /**
   * The bound listener runs before the call carrying the "changed during the bind call" message,
   * so that call sees anything the listener did.
   */
  @Override
  public void I(View object, int position) {
    if (boundListener!= null) {
      boundListener.a(this, object, position);
    }
    u1("The model was changed during the bind call.", position);
  }

  /**
   * The superclass detach runs first, then the detached listener.
   */
  @Override
  public void t1(View object) {
    super.t1(object);
    if (detachedListener!= null) {
      detachedListener.a(this, object);
    }
  }

  @Override
  public void C0(p0 controller, View object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public UserProfileModel W0() {
    q1(false);
    return this;
  }

  @Override
  public UserProfileModel Y0(long id) {
    super.Y0(id);
    return this;
  }

  @Override
  public UserProfileModel Z0(long id1, long id2) {
    super.Z0(id1, id2);
    return this;
  }

  @Override
  public UserProfileModel a1(@q0 CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public UserProfileModel b1(@q0 CharSequence key, long id) {
    super.b1(key, id);
    return this;
  }

  @Override
  public UserProfileModel c1(@q0 CharSequence key1, @q0 CharSequence... otherKeys) {
    super.c1(key1, otherKeys);
    return this;
  }

  @Override
  public UserProfileModelBuilder setId(long id) {
    return Y0(id);
  }

  @Override
  public UserProfileModelBuilder setId(long id1, long id2) {
    return Z0(id1, id2);
  }

  @Override
  public UserProfileModelBuilder setId(@q0 CharSequence key) {
    return a1(key);
  }

  @Override
  public UserProfileModelBuilder setId(@q0 CharSequence key, @q0 CharSequence... otherKeys) {
    return c1(key, otherKeys);
  }

  @Override
  public UserProfileModelBuilder setId(@q0 CharSequence key, long id) {
    return b1(key, id);
  }

  /**
   * This must call super.d1, not d1. The d1 override below forwards here, so calling d1 would
   * recurse without end.
   */
  @Override
  public UserProfileModel setId(@q0 Number... ids) {
    super.d1(ids);
    return this;
  }

  @Override
  public e0 d1(@q0 Number[] ids) {
    return setId(ids);
  }

  @Override
  public UserProfileModelBuilder setLayoutRes(@j0 int layoutRes) {
    return g1(layoutRes);
  }

  /**
   * Each flag setter calls i1() before writing the field. The is-getters return the stored value
   * unchanged.
   */
  @Override
  public UserProfileModel setActive(boolean active) {
    i1();
    this.active = active;
    return this;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public UserProfileModel setEditing(boolean editing) {
    i1();
    this.editing = editing;
    return this;
  }

  @Override
  public boolean isEditing() {
    return editing;
  }

  @Override
  public UserProfileModel setProfileSelected(boolean profileSelected) {
    i1();
    this.profileSelected = profileSelected;
    return this;
  }

  @Override
  public boolean isProfileSelected() {
    return profileSelected;
  }

  @Override
  public UserProfileModel g1(@j0 int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  @Override
  public UserProfileModel setOnBind(
      o1<UserProfileModel, View> listener) {
    i1();
    this.boundListener = listener;
    return this;
  }

  @Override
  public UserProfileModel setOnDetach(
      t1<UserProfileModel, View> listener) {
    i1();
    this.detachedListener = listener;
    return this;
  }

  @Override
  public UserProfileModel setOnVisibilityChanged(
      u1<UserProfileModel, View> listener) {
    i1();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, View view) {
    if (visibilityListener!= null) {
      visibilityListener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public UserProfileModel setOnVisibilityStateChanged(
      v1<UserProfileModel, View> listener) {
    i1();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public void m1(int visibilityState, View view) {
    if (visibilityStateListener!= null) {
      visibilityStateListener.a(this, view, visibilityState);
    }
  }

  /**
   * The profile is reset to null, the three flags to false, and every listener and callback to
   * null, all before the superclass reset. A reused instance carries nothing from its previous
   * use.
   */
  @Override
  public UserProfileModel n1() {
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
    super.n1();
    return this;
  }

  @Override
  public UserProfileModel p1() {
    return q1(true);
  }

  @Override
  public UserProfileModel q1(boolean disable) {
    super.q1(disable);
    return this;
  }

  @Override
  public UserProfileModel setSpanSizeOverride(
      @q0 e0.c spanSizeOverride) {
    this.j_3 = spanSizeOverride;
    return this;
  }

  @Override
  public e0 s1(@q0 e0.c spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  public Function1<? super Profile2, Unit> getOnProfileSelected() {
    return onProfileSelected;
  }

  @Override
  public UserProfileModel setOnProfileSelected(Function1<? super Profile2, Unit> onProfileSelected) {
    i1();
    this.onProfileSelected = onProfileSelected;
    return this;
  }

  public Function1<? super Profile2, Unit> getOnProfileChanged() {
    return onProfileChanged;
  }

  @Override
  public UserProfileModel setOnProfileChanged(Function1<? super Profile2, Unit> onProfileChanged) {
    i1();
    this.onProfileChanged = onProfileChanged;
    return this;
  }

  public Profile2 getProfile() {
    return profile;
  }

  @Override
  public UserProfileModel setProfile(Profile2 profile) {
    i1();
    this.profile = profile;
    return this;
  }

  /**
   * The flags are read through the is-getters rather than the fields, so an override of a getter
   * changes what equality compares.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserProfileModel)) {
      return false;
    }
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
    // This is null-safe. Two null profiles are equal, and a null profile never equals a non-null
    // one. Otherwise Profile2.equals decides.
    if (profile != null ? !profile.equals(that.profile) : that.profile != null) {
      return false;
    }
    if (isProfileSelected() != that.isProfileSelected()) {
      return false;
    }
    if (isEditing() != that.isEditing()) {
      return false;
    }
    if (isActive() != that.isActive()) {
      return false;
    }
    if ((onProfileSelected == null) != (that.onProfileSelected == null)) {
      return false;
    }
    if ((onProfileChanged == null) != (that.onProfileChanged == null)) {
      return false;
    }
    return true;
  }

  /**
   * This uses the same fields as equals, so equal models hash alike. A null profile adds 0 and
   * each flag adds 0 or 1. With a superclass hash of 0 and only onProfileChanged set, the result
   * is 1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (profile != null ? profile.hashCode() : 0);
    result = 31 * result + (isProfileSelected() ? 1 : 0);
    result = 31 * result + (isEditing() ? 1 : 0);
    result = 31 * result + (isActive() ? 1 : 0);
    result = 31 * result + (onProfileSelected != null ? 1 : 0);
    result = 31 * result + (onProfileChanged != null ? 1 : 0);
    return result;
  }

  /**
   * Only the profile and the three flags are printed. Listeners and callbacks are left out.
   */
  @Override
  public String toString() {
    return "UserProfileModel_{"
        + "profile=" + profile
        + ", isProfileSelected=" + isProfileSelected()
        + ", isEditing=" + isEditing()
        + ", isActive=" + isActive()
        + "}"
        + super.toString();
  }
}
