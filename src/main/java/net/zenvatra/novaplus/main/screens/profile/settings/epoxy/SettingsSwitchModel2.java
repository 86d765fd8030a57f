package net.zenvatra.novaplus.main.screens.profile.settings.epoxy;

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
import kotlin.jvm.functions.l;

/**
 * Model over SettingsSwitchModel. Its only own value is checked; equals() and hashCode() cover
 * that value and whether each listener is set.
 */
public class SettingsSwitchModel2 extends SettingsSwitchModel implements s0<View>,
    SettingsSwitchModelBuilder {
  public o1<SettingsSwitchModel2, View> boundListener_Epoxy_GeneratedModel;

  public t1<SettingsSwitchModel2, View> detachedListener_Epoxy_GeneratedModel;

  public v1<SettingsSwitchModel2, View> visibilityStateListener_Epoxy_GeneratedModel;

  public u1<SettingsSwitchModel2, View> visibilityListener_Epoxy_GeneratedModel;

  /**
   * resId and onCheckedChanged go straight to the base class. equals() in this class never looks
   * at the callback.
   */
  public SettingsSwitchModel2(int resId, @org.jetbrains.annotations.l l<? super Boolean, Unit> onCheckedChanged) {
    super(resId, onCheckedChanged);
  }

  @Override
  public SettingsSwitchModel2 setChecked(boolean checked) {
    // i1() is called before the field is written, as in the listener setters.
    i1();
    this.checked = checked;
    return this;
  }

  public boolean isChecked2() {
    return checked;
  }

  @Override
  public void I(View object, int position) {
    if (boundListener_Epoxy_GeneratedModel != null) {
      boundListener_Epoxy_GeneratedModel.a(this, object, position);
    }
    // The bound listener runs before u1 receives the during-bind message.
    u1("The model was changed during the bind call.", position);
  }

  @Override
  public void C0(p0 previouslyBoundModel, View object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SettingsSwitchModel2 W0() {
    q1(false);
    return this;
  }

  @Override
  public void K0(w controller) {
    controller.addInternal(this);
    L0(controller);
  }

  @Override
  public SettingsSwitchModel2 Y0(long id) {
    super.Y0(id);
    return this;
  }

  @Override
  public SettingsSwitchModel2 Z0(long id1, long id2) {
    super.Z0(id1, id2);
    return this;
  }

  @Override
  public SettingsSwitchModel2 a1(@q0 CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public SettingsSwitchModel2 b1(@q0 CharSequence key, long id) {
    super.b1(key, id);
    return this;
  }

  @Override
  public SettingsSwitchModel2 c1(@q0 CharSequence key, @q0 CharSequence... otherKeys) {
    super.c1(key, otherKeys);
    return this;
  }

  @Override
  public SettingsSwitchModel2 id(@q0 Number... hashes) {
    // This calls super.d1 because d1 in this class forwards here, and calling it would recurse
    // without end.
    super.d1(hashes);
    return this;
  }

  @Override
  public SettingsSwitchModel2 g1(@j0 int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  @Override
  public SettingsSwitchModelBuilder id(long id) {
    return Y0(id);
  }

  @Override
  public e0 d1(@q0 Number[] hashes) {
    return id(hashes);
  }

  @Override
  public SettingsSwitchModelBuilder id(@q0 CharSequence key) {
    return a1(key);
  }

  @Override
  public SettingsSwitchModelBuilder id(long id1, long id2) {
    return Z0(id1, id2);
  }

  @Override
  public SettingsSwitchModelBuilder id(@q0 CharSequence key, long id) {
    return b1(key, id);
  }

  @Override
  public SettingsSwitchModelBuilder id(@q0 CharSequence key,
      @q0 CharSequence[] otherKeys) {
    return c1(key, otherKeys);
  }

  @Override
  public SettingsSwitchModel2 q1(boolean show) {
    super.q1(show);
    return this;
  }

  @Override
  public SettingsSwitchModel2 onBind(
      o1<SettingsSwitchModel2, View> listener) {
    i1();
    boundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsSwitchModel2 onUnbind(
      t1<SettingsSwitchModel2, View> listener) {
    i1();
    detachedListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsSwitchModel2 onVisibilityStateChanged(
      v1<SettingsSwitchModel2, View> listener) {
    i1();
    visibilityStateListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsSwitchModel2 onVisibilityChanged(
      u1<SettingsSwitchModel2, View> listener) {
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
  public SettingsSwitchModel2 n1() {
    // Fields of this class are reset before super.n1() runs; checked goes back to false.
    boundListener_Epoxy_GeneratedModel = null;
    detachedListener_Epoxy_GeneratedModel = null;
    visibilityStateListener_Epoxy_GeneratedModel = null;
    visibilityListener_Epoxy_GeneratedModel = null;
    this.checked = false;
    super.n1();
    return this;
  }

  @Override
  public void t1(View object) {
    // super.t1 completes before the detach listener runs.
    super.t1(object);
    if (detachedListener_Epoxy_GeneratedModel != null) {
      detachedListener_Epoxy_GeneratedModel.a(this, object);
    }
  }

  @Override
  public SettingsSwitchModel2 spanSizeOverride(@q0 e0.c spanSizeOverride) {
    // This writes j_3 without calling i1(), unlike the other setters.
    this.j_3 = spanSizeOverride;
    return this;
  }

  @Override
  public e0 s1(@q0 e0.c spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public SettingsSwitchModelBuilder layout(@j0 int layoutRes) {
    return g1(layoutRes);
  }

  @Override
  public SettingsSwitchModel2 p1() {
    q1(true);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsSwitchModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsSwitchModel2 that = (SettingsSwitchModel2) o;
    // Listeners compare only by presence, so different non-null listeners still count as equal.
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
    // checked is compared by value, so flipping it alone makes two otherwise equal models differ.
    if (checked != that.checked) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With super.hashCode() = h, no listeners and checked true, the result is 31^5·h + 1, wrapped
    // in int arithmetic.
    result = 31 * result + (boundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (detachedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (checked ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only checked and the superclass text are printed.
    return "SettingsSwitchModel_{"
        + "checked=" + checked
        + "}"
        + super.toString();
  }

  /**
   * flags is never read. This overload passes the same two values to super as the constructor
   * above, with a raw callback type.
   */
  public SettingsSwitchModel2(int resId, l onCheckedChanged, int flags) {
    super(resId, onCheckedChanged);
  }
}
