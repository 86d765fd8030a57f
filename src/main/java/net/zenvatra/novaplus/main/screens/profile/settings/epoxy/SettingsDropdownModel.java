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

import net.zenvatra.novaplus.domain.VideoQuality2;

import org.jetbrains.annotations.l;

/**
 * Model over SettingsDropdownBaseModel. Its only own value is currentQuality; equals() and
 * hashCode() cover that value and whether each listener is set.
 */
public class SettingsDropdownModel extends SettingsDropdownBaseModel
    implements s0<View>, SettingsDropdownModelBuilder {
  public o1<SettingsDropdownModel, View> boundListener_Epoxy_GeneratedModel;

  public t1<SettingsDropdownModel, View> detachedListener_Epoxy_GeneratedModel;

  public v1<SettingsDropdownModel, View> visibilityStateListener_Epoxy_GeneratedModel;

  public u1<SettingsDropdownModel, View> visibilityListener_Epoxy_GeneratedModel;

  /**
   * resId and onClick go straight to the base class. equals() in this class never looks at
   * onClick.
   */
  public SettingsDropdownModel(int resId, @l kotlin.jvm.functions.a<Unit> onClick) {
    super(resId, onClick);
  }

  public VideoQuality2 getCurrentQuality() {
    return currentQuality;
  }

  @Override
  public SettingsDropdownModel setCurrentQuality(VideoQuality2 currentQuality) {
    // As with the listener setters, i1() runs before the field is written.
    i1();
    this.currentQuality = currentQuality;
    return this;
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
  public SettingsDropdownModel W0() {
    q1(false);
    return this;
  }

  @Override
  public void K0(w controller) {
    controller.addInternal(this);
    L0(controller);
  }

  @Override
  public SettingsDropdownModel Y0(long id) {
    super.Y0(id);
    return this;
  }

  @Override
  public SettingsDropdownModel Z0(long id1, long id2) {
    super.Z0(id1, id2);
    return this;
  }

  @Override
  public SettingsDropdownModel a1(@q0 CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public SettingsDropdownModel b1(@q0 CharSequence key, long id) {
    super.b1(key, id);
    return this;
  }

  @Override
  public SettingsDropdownModel c1(@q0 CharSequence key, @q0 CharSequence... otherKeys) {
    super.c1(key, otherKeys);
    return this;
  }

  @Override
  public SettingsDropdownModel id(@q0 Number... hashes) {
    // This calls super.d1 because d1 in this class forwards here, and calling it would recurse
    // without end.
    super.d1(hashes);
    return this;
  }

  @Override
  public SettingsDropdownModel g1(@j0 int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  @Override
  public SettingsDropdownModelBuilder id(long id) {
    return Y0(id);
  }

  @Override
  public e0 d1(@q0 Number[] hashes) {
    return id(hashes);
  }

  @Override
  public SettingsDropdownModelBuilder id(@q0 CharSequence key) {
    return a1(key);
  }

  @Override
  public SettingsDropdownModelBuilder id(long id1, long id2) {
    return Z0(id1, id2);
  }

  @Override
  public SettingsDropdownModelBuilder id(@q0 CharSequence key, long id) {
    return b1(key, id);
  }

  @Override
  public SettingsDropdownModelBuilder id(@q0 CharSequence key,
      @q0 CharSequence[] otherKeys) {
    return c1(key, otherKeys);
  }

  @Override
  public SettingsDropdownModel q1(boolean show) {
    super.q1(show);
    return this;
  }

  @Override
  public SettingsDropdownModel onBind(
      o1<SettingsDropdownModel, View> listener) {
    i1();
    boundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsDropdownModel onUnbind(
      t1<SettingsDropdownModel, View> listener) {
    i1();
    detachedListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsDropdownModel onVisibilityStateChanged(
      v1<SettingsDropdownModel, View> listener) {
    i1();
    visibilityStateListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsDropdownModel onVisibilityChanged(
      u1<SettingsDropdownModel, View> listener) {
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
  public SettingsDropdownModel n1() {
    // Fields of this class are cleared before super.n1() runs.
    boundListener_Epoxy_GeneratedModel = null;
    detachedListener_Epoxy_GeneratedModel = null;
    visibilityStateListener_Epoxy_GeneratedModel = null;
    visibilityListener_Epoxy_GeneratedModel = null;
    this.currentQuality = null;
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
  public SettingsDropdownModel spanSizeOverride(@q0 e0.c spanSizeOverride) {
    // This writes j_3 without calling i1(), unlike the other setters.
    this.j_3 = spanSizeOverride;
    return this;
  }

  @Override
  public e0 s1(@q0 e0.c spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public SettingsDropdownModelBuilder layout(@j0 int layoutRes) {
    return g1(layoutRes);
  }

  @Override
  public SettingsDropdownModel p1() {
    q1(true);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsDropdownModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsDropdownModel that = (SettingsDropdownModel) o;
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
    // A null currentQuality equals only another null one; otherwise VideoQuality2.equals decides.
    if (currentQuality != null ? !currentQuality.equals(that.currentQuality) : that.currentQuality != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With super.hashCode() = h, no listeners and a null currentQuality, the result is 31^5·h,
    // wrapped in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (boundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (detachedListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_Epoxy_GeneratedModel != null ? 1 : 0);
    result = 31 * result + (currentQuality != null ? currentQuality.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only currentQuality and the superclass text are printed.
    return "SettingsDropdownModel_{"
        + "currentQuality=" + currentQuality
        + "}"
        + super.toString();
  }

  /**
   * flags is never read. This overload passes the same two values to super as the constructor
   * above, with onClick as a raw type.
   */
  public SettingsDropdownModel(int resId, kotlin.jvm.functions.a onClick, int flags) {
    super(resId, onClick);
  }
}
