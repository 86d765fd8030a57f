package net.zenvatra.novaplus.base.screens.epoxy;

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

/**
 * Progress model that adds bind, unbind and visibility listeners on top of ProgressLayoutModel.
 * Every setter returns this same instance for chaining.
 */
public class ProgressModel extends ProgressLayoutModel
    implements GeneratedModel<View>, ProgressModelBuilder {
  public OnModelBoundListener<ProgressModel, View> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ProgressModel, View> onUnbindListener_epoxyGeneratedModel;
  /**
   * This field holds the state listener called from m1. The next field holds the percentage
   * listener called from l1, so the field names are swapped relative to their types.
   */
  public OnModelVisibilityStateChangedListener<ProgressModel, View> onVisibilityChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ProgressModel, View> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public ProgressModel() {
    super(0);
  }

  @Override
  public void handlePostBind(View object, int position) {
    // The bound listener runs before the u1 call, so anything it does has already happened when u1
    // runs.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    u1("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * W0 and p1 differ only in the flag passed to q1: false here, true in p1.
   */
  @Override
  public ProgressModel W0() {
    q1(false);
    return this;
  }

  @Override
  public ProgressModel Y0(long id) {
    super.Y0(id);
    return this;
  }

  @Override
  public ProgressModel Z0(long id, long id2) {
    super.Z0(id, id2);
    return this;
  }

  @Override
  public ProgressModel a1(@Nullable CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public ProgressModel b1(@Nullable CharSequence key, long firstIdentifierPart) {
    super.b1(key, firstIdentifierPart);
    return this;
  }

  @Override
  public ProgressModel c1(@Nullable CharSequence key1, @Nullable CharSequence... extraKeys) {
    super.c1(key1, extraKeys);
    return this;
  }

  /**
   * The model is added to the controller before L0 runs; keep that order.
   */
  @Override
  public void K0(EpoxyController controller) {
    controller.addInternal(this);
    L0(controller);
  }

  @Override
  public ProgressModel ids(@Nullable Number... value) {
    // This must call super.d1, not d1. This class's d1 calls ids, so the two would call each other
    // without end.
    super.d1(value);
    return this;
  }

  @Override
  public ProgressModel g1(@LayoutRes int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  @Override
  public ProgressModel setOnBindListener(OnModelBoundListener<ProgressModel, View> listener) {
    // Each setter calls i1 before writing its field; new setters should keep that order.
    i1();
    onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProgressModel setOnUnbindListener(OnModelUnboundListener<ProgressModel, View> listener) {
    i1();
    onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProgressModel setOnVisibilityStateChangedListener(
      OnModelVisibilityChangedListener<ProgressModel, View> listener) {
    i1();
    onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void l1(float percentVisibleHeight, float percentVisibleWidth, int totalHeight,
      int totalWidth, View view) {
    // A null listener makes this call do nothing.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
    }
  }

  @Override
  public ProgressModel setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<ProgressModel, View> listener) {
    i1();
    onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void m1(int visibilityState, View view) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  /**
   * Clears all four listeners here, then lets super.n1 handle the inherited state.
   */
  @Override
  public ProgressModel n1() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    super.n1();
    return this;
  }

  @Override
  public ProgressModel p1() {
    q1(true);
    return this;
  }

  @Override
  public ProgressModel q1(boolean hide) {
    super.q1(hide);
    return this;
  }

  /**
   * Unlike the listener setters, this writes j_3 without calling i1 first.
   */
  @Override
  public ProgressModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    // Stores the span size override callback.
    this.j_3 = callback;
    return this;
  }

  /**
   * Builder-facing overloads delegate to the methods returning ProgressModel, so the same instance
   * comes back.
   */
  @Override
  public ProgressModelBuilder id(long value) {
    return Y0(value);
  }

  /**
   * Routes d1 through ids so both entry points end in super.d1.
   */
  @Override
  public EpoxyModel d1(@Nullable Number[] value) {
    return ids(value);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressModel)) return false;
    if (!super.equals(o)) return false;
    ProgressModel that = (ProgressModel) o;
    // Listeners count only as set or unset. Two models with different non-null bind listeners are
    // equal when super.equals holds.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ProgressModelBuilder id(@Nullable CharSequence key) {
    return a1(key);
  }

  @Override
  public ProgressModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence[] extraKeys) {
    return c1(key1, extraKeys);
  }

  @Override
  public ProgressModelBuilder id(long id, long id2) {
    return Z0(id, id2);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 or 0 per listener, matching equals. With only the bind listener set and
    // super.hashCode() = h, the result is h*923521 + 29791 (31^4 and 31^3), wrapping on int
    // overflow.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public ProgressModelBuilder id(@Nullable CharSequence key, long firstIdentifierPart) {
    return b1(key, firstIdentifierPart);
  }

  @Override
  public ProgressModelBuilder layout(@LayoutRes int layoutRes) {
    return g1(layoutRes);
  }

  @Override
  public EpoxyModel s1(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  @Override
  public String toString() {
    // There are no own fields to print, so the braces stay empty and super.toString() follows.
    return "ProgressModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void t1(View object) {
    // super.t1 runs before the unbind listener fires.
    super.t1(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }
}
