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

import java.util.List;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.profiles.Profile;
import net.zenvatra.novaplus.domain.profiles.Profile2;

/**
 * Builder-style model over UserProfilesSectionModel. Each setter returns this for chaining.
 * equals() and hashCode() cover every value the setters store, except the span-size override
 * written by setSpanSizeOverride.
 */
public class UserProfilesSectionModel2 extends UserProfilesSectionModel
    implements s0<View>, ProfileListModelBuilder {
  public o1<UserProfilesSectionModel2, View> boundListener_Epoxy_GeneratedModel;

  public t1<UserProfilesSectionModel2, View> detachedListener_Epoxy_GeneratedModel;

  public v1<UserProfilesSectionModel2, View> visibilityStateListener_Epoxy_GeneratedModel;

  public u1<UserProfilesSectionModel2, View> visibilityListener_Epoxy_GeneratedModel;

  @Override
  public void K0(w controller) {
    controller.addInternal(this);
    L0(controller);
  }

  @Override
  public boolean isEditMode() {
    return isEditMode;
  }

  @Override
  public UserProfilesSectionModel2 setShowHeader(boolean canAddProfiles) {
    // Every setter here except setSpanSizeOverride calls i1() before it writes its field.
    i1();
    this.canAddProfiles = canAddProfiles;
    return this;
  }

  public boolean getCanAddProfiles2() {
    return canAddProfiles;
  }

  @Override
  public UserProfilesSectionModel2 setIsEditMode(boolean isEditMode) {
    i1();
    this.isEditMode = isEditMode;
    return this;
  }

  @Override
  public void I(View object, int position) {
    if (boundListener_Epoxy_GeneratedModel != null) {
      boundListener_Epoxy_GeneratedModel.a(this, object, position);
    }
    // The bound listener runs before u1 receives the during-bind message, so anything the listener
    // changes happens ahead of that call.
    u1("The model was changed during the bind call.", position);
  }

  @Override
  public void C0(p0 previouslyBoundModel, View object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public UserProfilesSectionModel2 W0() {
    // W0 and p1 are the two fixed forms of q1: false here, true in p1.
    q1(false);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 Y0(long id) {
    super.Y0(id);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 Z0(long id1, long id2) {
    super.Z0(id1, id2);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 a1(@q0 CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 b1(@q0 CharSequence key, long id) {
    super.b1(key, id);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 c1(@q0 CharSequence key, @q0 CharSequence... otherKeys) {
    super.c1(key, otherKeys);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 setIds(@q0 Number... hashes) {
    // This calls super.d1 directly because this class's d1 forwards to setIds. Calling d1 here
    // would recurse without end.
    super.d1(hashes);
    return this;
  }

  @Override
  public ProfileListModelBuilder setId(long id) {
    return Y0(id);
  }

  @Override
  public ProfileListModelBuilder setId(@q0 CharSequence key) {
    return a1(key);
  }

  @Override
  public ProfileListModelBuilder setId(long id1, long id2) {
    return Z0(id1, id2);
  }

  @Override
  public ProfileListModelBuilder setId(@q0 CharSequence key, long id) {
    return b1(key, id);
  }

  @Override
  public e0 d1(@q0 Number[] hashes) {
    return setIds(hashes);
  }

  @Override
  public ProfileListModelBuilder setId(@q0 CharSequence key, @q0 CharSequence[] otherKeys) {
    return c1(key, otherKeys);
  }

  @Override
  public UserProfilesSectionModel2 setProfiles(List<Profile> items) {
    i1();
    this.items = items;
    return this;
  }

  public List<Profile> getItems8() {
    return items;
  }

  @Override
  public UserProfilesSectionModel2 setOnCreateProfile(kotlin.jvm.functions.l<? super Profile2, Unit> onCreate) {
    i1();
    this.onCreate = onCreate;
    return this;
  }

  public kotlin.jvm.functions.l<? super Profile2, Unit> getOnCreate() {
    return onCreate;
  }

  @Override
  public UserProfilesSectionModel2 setOnSelectionChanged(kotlin.jvm.functions.l<? super Profile2, Unit> onSelect) {
    i1();
    this.onSelect = onSelect;
    return this;
  }

  public kotlin.jvm.functions.l<? super Profile2, Unit> getOnSelect() {
    return onSelect;
  }

  @Override
  public UserProfilesSectionModel2 setOnRetry(kotlin.jvm.functions.a<Unit> onClick) {
    i1();
    this.onClick = onClick;
    return this;
  }

  public kotlin.jvm.functions.a<Unit> getOnClick() {
    return onClick;
  }

  @Override
  public UserProfilesSectionModel2 setTitle(String selectedProfileId) {
    i1();
    this.selectedProfileId = selectedProfileId;
    return this;
  }

  public String getSelectedProfileId2() {
    return selectedProfileId;
  }

  @Override
  public UserProfilesSectionModel2 setOnBind(
      o1<UserProfilesSectionModel2, View> listener) {
    i1();
    boundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public UserProfilesSectionModel2 setOnDetach(
      t1<UserProfilesSectionModel2, View> listener) {
    i1();
    detachedListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public UserProfilesSectionModel2 setOnVisibilityStateChanged(
      v1<UserProfilesSectionModel2, View> listener) {
    i1();
    visibilityStateListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public UserProfilesSectionModel2 setOnVisibilityChanged(
      u1<UserProfilesSectionModel2, View> listener) {
    i1();
    visibilityListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, View object) {
    if (visibilityListener_Epoxy_GeneratedModel != null) {
      visibilityListener_Epoxy_GeneratedModel.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public void m1(int visibilityState, View object) {
    if (visibilityStateListener_Epoxy_GeneratedModel != null) {
      visibilityStateListener_Epoxy_GeneratedModel.a(this, object, visibilityState);
    }
  }

  @Override
  public UserProfilesSectionModel2 n1() {
    // Listeners and section fields are cleared back to null or false before super.n1() runs.
    boundListener_Epoxy_GeneratedModel = null;
    detachedListener_Epoxy_GeneratedModel = null;
    visibilityStateListener_Epoxy_GeneratedModel = null;
    visibilityListener_Epoxy_GeneratedModel = null;
    this.items = null;
    this.selectedProfileId = null;
    this.isEditMode = false;
    this.canAddProfiles = false;
    this.onCreate = null;
    this.onSelect = null;
    this.onClick = null;
    super.n1();
    return this;
  }

  @Override
  public void t1(View object) {
    // super.t1 finishes before the detach listener is called, so the listener always runs last.
    super.t1(object);
    if (detachedListener_Epoxy_GeneratedModel != null) {
      detachedListener_Epoxy_GeneratedModel.a(this, object);
    }
  }

  @Override
  public UserProfilesSectionModel2 setSpanSizeOverride(@q0 e0.c spanSizeOverride) {
    // Unlike the other setters, this writes j_3 without calling i1() first.
    this.j_3 = spanSizeOverride;
    return this;
  }

  @Override
  public e0 s1(@q0 e0.c spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public UserProfilesSectionModel2 g1(@j0 int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  @Override
  public ProfileListModelBuilder setLayout(@j0 int layoutRes) {
    return g1(layoutRes);
  }

  @Override
  public UserProfilesSectionModel2 p1() {
    q1(true);
    return this;
  }

  @Override
  public UserProfilesSectionModel2 q1(boolean show) {
    super.q1(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserProfilesSectionModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UserProfilesSectionModel2 that = (UserProfilesSectionModel2) o;
    // Listeners count only by presence. Two models holding different non-null listeners still
    // compare equal.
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
    // List.equals is order-sensitive, so the same profiles in another order make the models
    // unequal. A null list equals only another null list.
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
    // Callbacks follow the listener rule: only null versus non-null matters, so a fresh lambda on
    // each build does not make the model differ.
    if ((onCreate == null) != (that.onCreate == null)) {
      return false;
    }
    if ((onSelect == null) != (that.onSelect == null)) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence flag adds 0 or 1 after the running value is multiplied by 31. Take
    // super.hashCode() = 0, null items and selectedProfileId, both flags false, and only onClick
    // set: the result is 1. Setting only the bound listener instead gives 31^10, wrapped in int
    // arithmetic.
    result = 31 * result + (boundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (detachedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (items != null ? items.hashCode() : 0);
    result = 31 * result + (selectedProfileId != null ? selectedProfileId.hashCode() : 0);
    result = 31 * result + (isEditMode() ? 1 : 0);
    result = 31 * result + (getCanAddProfiles() ? 1 : 0);
    result = 31 * result + (onCreate != null ? 1 : 0);
    result = 31 * result + (onSelect != null ? 1 : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the four data fields and the superclass text are printed; listeners and callbacks are
    // left out.
    return "UserProfilesSectionModel_{"
        + "items=" + items
        + ", selectedProfileId=" + selectedProfileId
        + ", isEditMode=" + isEditMode()
        + ", canAddProfiles=" + getCanAddProfiles()
        + "}"
        + super.toString();
  }
}
