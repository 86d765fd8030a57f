package net.zenvatra.novaplus.base.screens.seasonselection.epoxy;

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

import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem;

/**
 * Model for one selectable item that holds the item, a select callback, and bind, unbind and
 * visibility listeners. Every setter returns this same instance.
 */
public class SelectableItemModel extends SelectableItemModelBase
    implements GeneratedModel<View>, SelectableItemModelBuilder {
  public OnModelBoundListener<SelectableItemModel, View> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<SelectableItemModel, View> onUnbindListener_epoxyGeneratedModel;
  /**
   * This field holds the state listener called from onVisibilityStateChanged. The next field holds the percentage
   * listener called from onVisibilityChanged.
   */
  public OnModelVisibilityStateChangedListener<SelectableItemModel, View> onVisibilityChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<SelectableItemModel, View> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public SelectableItemModel() {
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
  public SelectableItemModel hide() {
    show(false);
    return this;
  }

  @Override
  public SelectableItemModel id(long id) {
    super.id(id);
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
  public SelectableItemModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public SelectableItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectableItemModel id(@Nullable CharSequence key, long firstIdentifierPart) {
    super.id(key, firstIdentifierPart);
    return this;
  }

  @Override
  public SelectableItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... extraKeys) {
    super.id(key1, extraKeys);
    return this;
  }

  @Override
  public SelectableItemModel ids(@Nullable Number... value) {
    // This must call super.id, not id(Number...). This class's id(Number...) calls ids, so the two would recurse without
    // end.
    super.id(value);
    return this;
  }

  @Override
  public SelectableItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SelectableItemModel setOnBindListener(
      OnModelBoundListener<SelectableItemModel, View> listener) {
    // Each setter calls onMutation before writing its field; new setters should keep that order.
    onMutation();
    onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Returns null until setOnSelectListener is called, and again after reset.
   */
  public Function1<? super SelectableItem, Unit> getOnSelectListener() {
    return onSelectListener;
  }

  @Override
  public SelectableItemModel setOnSelectListener(
      Function1<? super SelectableItem, Unit> onSelectListener) {
    onMutation();
    this.onSelectListener = onSelectListener;
    return this;
  }

  @Override
  public SelectableItemModel setOnUnbindListener(
      OnModelUnboundListener<SelectableItemModel, View> listener) {
    onMutation();
    onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SelectableItemModel setOnVisibilityStateChangedListener(
      OnModelVisibilityChangedListener<SelectableItemModel, View> listener) {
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
  public SelectableItemModel setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<SelectableItemModel, View> listener) {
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

  @Override
  public SelectableItemModel reset() {
    // Clears the listeners, the item and the select callback before super.reset handles the inherited
    // state.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    selectableItem = null;
    onSelectListener = null;
    super.reset();
    return this;
  }

  @Override
  public SelectableItemModel setSelectableItem(SelectableItem selectableItem) {
    onMutation();
    this.selectableItem = selectableItem;
    return this;
  }

  /**
   * Returns null until setSelectableItem is called, and again after reset.
   */
  public SelectableItem getSelectableItem() {
    return selectableItem;
  }

  @Override
  public SelectableItemModel show() {
    show(true);
    return this;
  }

  @Override
  public SelectableItemModel show(boolean hide) {
    super.show(hide);
    return this;
  }

  /**
   * Routes id(Number...) through ids so both entry points end in super.id.
   */
  @Override
  public EpoxyModel id(@Nullable Number[] value) {
    return ids(value);
  }

  /**
   * Unlike the other setters, this writes the span size override without calling onMutation first.
   */
  @Override
  public SelectableItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    // Stores the span size override callback.
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectableItemModel)) return false;
    if (!super.equals(o)) return false;
    SelectableItemModel that = (SelectableItemModel) o;
    // Listeners count only as set or unset, so swapping one non-null listener for another keeps
    // models equal.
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
    // Null-safe comparison by the item's own equals, so a new but equal item keeps the models
    // equal.
    if (selectableItem != null ? !selectableItem.equals(that.selectableItem) : that.selectableItem != null) {
      return false;
    }
    // A model that differs only in which select callback it holds compares equal to the old one.
    if ((onSelectListener == null) != (that.onSelectListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals: 1 or 0 per listener, and the item's own hash. With h from super, no
    // listeners set, item hash s and a select callback set, the result is h*887503681 + s*31 + 1
    // (31^6 and 31), wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (selectableItem != null ? selectableItem.hashCode() : 0);
    result = 31 * result + (onSelectListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the item inside the braces, followed by super.toString().
    return "SelectableItemModel_{"
        + "selectableItem=" + selectableItem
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
