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

/**
 * Model for the add-profile entry. Its equals and hashCode check only whether each callback is
 * set, not which one. Swapping one non-null lambda for another does not by itself make the model
 * compare as changed.
 */
public class AddProfileModel extends ProfileAddModel implements s0<View>, AddProfileModelBuilder {
  public AddProfileModel() {
    super(0);
  }

  public o1<AddProfileModel, View> boundListener;

  public t1<AddProfileModel, View> detachedListener;

  public u1<AddProfileModel, View> visibilityListener;

  public v1<AddProfileModel, View> visibilityStateListener;

  /**
   * The bound listener runs first. The call carrying the "changed during the bind call" message
   * runs after it, so whatever the listener did is already in place when that call runs.
   */
  @Override
  public void I(View object, int position) {
    if (boundListener!= null) {
      boundListener.a(this, object, position);
    }
    u1("The model was changed during the bind call.", position);
  }

  /**
   * The superclass detach runs before the detached listener is told.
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
  public AddProfileModel W0() {
    q1(false);
    return this;
  }

  @Override
  public AddProfileModel Y0(long id) {
    super.Y0(id);
    return this;
  }

  @Override
  public void K0(w holder) {
    holder.addInternal(this);
    L0(holder);
  }

  @Override
  public AddProfileModel Z0(long id1, long id2) {
    super.Z0(id1, id2);
    return this;
  }

  @Override
  public AddProfileModel a1(@q0 CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public AddProfileModel b1(@q0 CharSequence key, long id) {
    super.b1(key, id);
    return this;
  }

  @Override
  public AddProfileModel c1(@q0 CharSequence key1, @q0 CharSequence... otherKeys) {
    super.c1(key1, otherKeys);
    return this;
  }

  @Override
  public AddProfileModelBuilder setId(long id) {
    return Y0(id);
  }

  @Override
  public AddProfileModelBuilder setId(long id1, long id2) {
    return Z0(id1, id2);
  }

  @Override
  public AddProfileModelBuilder setId(@q0 CharSequence key) {
    return a1(key);
  }

  @Override
  public AddProfileModelBuilder setId(@q0 CharSequence key, @q0 CharSequence... otherKeys) {
    return c1(key, otherKeys);
  }

  @Override
  public AddProfileModelBuilder setId(@q0 CharSequence key, long id) {
    return b1(key, id);
  }

  /**
   * This must call super.d1, not d1. The d1 override below forwards here, so calling d1 would
   * recurse until the stack overflows.
   */
  @Override
  public AddProfileModel setId(@q0 Number... ids) {
    super.d1(ids);
    return this;
  }

  /**
   * This forwards to setId so the chained call returns this type.
   */
  @Override
  public e0 d1(@q0 Number[] ids) {
    return setId(ids);
  }

  @Override
  public AddProfileModelBuilder setLayoutRes(@j0 int layoutRes) {
    return g1(layoutRes);
  }

  @Override
  public AddProfileModel g1(@j0 int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  public kotlin.jvm.functions.Function0<Unit> getOnUnbind() {
    return onUnbind;
  }

  @Override
  public AddProfileModel setOnUnbind(kotlin.jvm.functions.Function0<Unit> onUnbind) {
    i1();
    this.onUnbind = onUnbind;
    return this;
  }

  @Override
  public AddProfileModel setOnBind(o1<AddProfileModel, View> listener) {
    i1();
    this.boundListener = listener;
    return this;
  }

  @Override
  public AddProfileModel setOnDetach(t1<AddProfileModel, View> listener) {
    i1();
    this.detachedListener = listener;
    return this;
  }

  @Override
  public AddProfileModel setOnVisibilityChanged(
      u1<AddProfileModel, View> listener) {
    i1();
    this.visibilityListener = listener;
    return this;
  }

  /**
   * The four visibility values are passed on in the order received. With no listener set, nothing
   * happens.
   */
  @Override
  public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, View view) {
    if (visibilityListener!= null) {
      visibilityListener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public AddProfileModel setOnVisibilityStateChanged(
      v1<AddProfileModel, View> listener) {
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
   * Every callback is cleared before the superclass reset, so a reused instance keeps no listener
   * from its last setup.
   */
  @Override
  public AddProfileModel n1() {
    boundListener = null;
    detachedListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    onUnbind = null;
    super.n1();
    return this;
  }

  @Override
  public AddProfileModel p1() {
    return q1(true);
  }

  @Override
  public AddProfileModel q1(boolean disable) {
    super.q1(disable);
    return this;
  }

  @Override
  public AddProfileModel setSpanSizeOverride(@q0 e0.c spanSizeOverride) {
    this.j_3 = spanSizeOverride;
    return this;
  }

  @Override
  public e0 s1(@q0 e0.c spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  /**
   * Callbacks compare by presence only. Two models that each hold a different non-null
   * boundListener are equal here.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AddProfileModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AddProfileModel that = (AddProfileModel) o;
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
    if ((onUnbind == null) != (that.onUnbind == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each presence flag adds 0 or 1 after a multiply by 31, in the same set of fields equals
   * checks. With a superclass hash of 0, only onUnbind set gives 1, and only boundListener set
   * gives 31^4 = 923521.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (onUnbind != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddProfileModel_{}" + super.toString();
  }
}
