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
   * This field holds the state listener called from onVisibilityStateChanged. The next field holds the percentage
   * listener called from onVisibilityChanged, so the field names are swapped relative to their types.
   */
  public OnModelVisibilityStateChangedListener<ProgressModel, View> onVisibilityChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ProgressModel, View> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public ProgressModel() {
    super();
  }

  @Override
  public void handlePostBind(View object, int position) {
    // The bound listener runs before the validateStateHasNotChangedSinceAdded call, so anything it does has already happened when validateStateHasNotChangedSinceAdded
    // runs.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hide() and show() differ only in the flag passed to show(boolean): false here, true in show().
   */
  @Override
  public ProgressModel hide() {
    show(false);
    return this;
  }

  @Override
  public ProgressModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProgressModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public ProgressModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProgressModel id(@Nullable CharSequence key, long firstIdentifierPart) {
    super.id(key, firstIdentifierPart);
    return this;
  }

  @Override
  public ProgressModel id(@Nullable CharSequence key1, @Nullable CharSequence... extraKeys) {
    super.id(key1, extraKeys);
    return this;
  }

  /**
   * The model is added to the controller before addWithDebugValidation runs; keep that order.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ProgressModel ids(@Nullable Number... value) {
    // This must call super.id, not id(Number...). This class's id(Number...) calls ids, so the two would call each other
    // without end.
    super.id(value);
    return this;
  }

  @Override
  public ProgressModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProgressModel setOnBindListener(OnModelBoundListener<ProgressModel, View> listener) {
    // Each setter calls onMutation before writing its field; new setters should keep that order.
    onMutation();
    onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProgressModel setOnUnbindListener(OnModelUnboundListener<ProgressModel, View> listener) {
    onMutation();
    onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ProgressModel setOnVisibilityStateChangedListener(
      OnModelVisibilityChangedListener<ProgressModel, View> listener) {
    onMutation();
    onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight,
      int totalWidth, View view) {
    // A null listener makes this call do nothing.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
    }
  }

  @Override
  public ProgressModel setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<ProgressModel, View> listener) {
    onMutation();
    onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View view) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  /**
   * Clears all four listeners here, then lets super.reset handle the inherited state.
   */
  @Override
  public ProgressModel reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public ProgressModel show() {
    show(true);
    return this;
  }

  @Override
  public ProgressModel show(boolean hide) {
    super.show(hide);
    return this;
  }

  /**
   * Unlike the listener setters, this writes the span size override without calling onMutation first.
   */
  @Override
  public ProgressModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    // Stores the span size override callback.
    super.spanSizeOverride(callback);
    return this;
  }


  /**
   * Routes id(Number...) through ids so both entry points end in super.id.
   */
  @Override
  public EpoxyModel id(@Nullable Number[] value) {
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
  public String toString() {
    // There are no own fields to print, so the braces stay empty and super.toString() follows.
    return "ProgressModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(View object) {
    // super.unbind runs before the unbind listener fires.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }
}
