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
   * This field holds the state listener called from m1. The next field holds the percentage
   * listener called from l1.
   */
  public OnModelVisibilityStateChangedListener<SelectableItemModel, View> onVisibilityChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<SelectableItemModel, View> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public SelectableItemModel() {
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
  public SelectableItemModel W0() {
    q1(false);
    return this;
  }

  @Override
  public SelectableItemModel Y0(long id) {
    super.Y0(id);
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
  public SelectableItemModel Z0(long id, long id2) {
    super.Z0(id, id2);
    return this;
  }

  @Override
  public SelectableItemModel a1(@Nullable CharSequence key) {
    super.a1(key);
    return this;
  }

  @Override
  public SelectableItemModel b1(@Nullable CharSequence key, long firstIdentifierPart) {
    super.b1(key, firstIdentifierPart);
    return this;
  }

  @Override
  public SelectableItemModel c1(@Nullable CharSequence key1, @Nullable CharSequence... extraKeys) {
    super.c1(key1, extraKeys);
    return this;
  }

  @Override
  public SelectableItemModel ids(@Nullable Number... value) {
    // This must call super.d1, not d1. This class's d1 calls ids, so the two would recurse without
    // end.
    super.d1(value);
    return this;
  }

  @Override
  public SelectableItemModel g1(@LayoutRes int layoutRes) {
    super.g1(layoutRes);
    return this;
  }

  @Override
  public SelectableItemModel setOnBindListener(
      OnModelBoundListener<SelectableItemModel, View> listener) {
    // Each setter calls i1 before writing its field; new setters should keep that order.
    i1();
    onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Returns null until setOnSelectListener is called, and again after n1.
   */
  public Function1<? super SelectableItem, Unit> getOnSelectListener() {
    return onSelectListener;
  }

  @Override
  public SelectableItemModel setOnSelectListener(
      Function1<? super SelectableItem, Unit> onSelectListener) {
    i1();
    this.onSelectListener = onSelectListener;
    return this;
  }

  @Override
  public SelectableItemModel setOnUnbindListener(
      OnModelUnboundListener<SelectableItemModel, View> listener) {
    i1();
    onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SelectableItemModel setOnVisibilityStateChangedListener(
      OnModelVisibilityChangedListener<SelectableItemModel, View> listener) {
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
  public SelectableItemModel setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<SelectableItemModel, View> listener) {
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

  @Override
  public SelectableItemModel n1() {
    // Clears the listeners, the item and the select callback before super.n1 handles the inherited
    // state.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    selectableItem = null;
    onSelectListener = null;
    super.n1();
    return this;
  }

  @Override
  public SelectableItemModel setSelectableItem(SelectableItem selectableItem) {
    i1();
    this.selectableItem = selectableItem;
    return this;
  }

  /**
   * Returns null until setSelectableItem is called, and again after n1.
   */
  public SelectableItem getSelectableItem() {
    return selectableItem;
  }

  @Override
  public SelectableItemModel p1() {
    q1(true);
    return this;
  }

  @Override
  public SelectableItemModel q1(boolean hide) {
    super.q1(hide);
    return this;
  }

  @Override
  public SelectableItemModelBuilder id(long value) {
    return Y0(value);
  }

  /**
   * Routes d1 through ids so both entry points end in super.d1.
   */
  @Override
  public EpoxyModel d1(@Nullable Number[] value) {
    return ids(value);
  }

  /**
   * Unlike the other setters, this writes j_3 without calling i1 first.
   */
  @Override
  public SelectableItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    // Stores the span size override callback.
    this.j_3 = callback;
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
  public SelectableItemModelBuilder id(@Nullable CharSequence key) {
    return a1(key);
  }

  @Override
  public SelectableItemModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence[] extraKeys) {
    return c1(key1, extraKeys);
  }

  @Override
  public SelectableItemModelBuilder id(long id, long id2) {
    return Z0(id, id2);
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
  public SelectableItemModelBuilder id(@Nullable CharSequence key, long firstIdentifierPart) {
    return b1(key, firstIdentifierPart);
  }

  @Override
  public SelectableItemModelBuilder layout(@LayoutRes int layoutRes) {
    return g1(layoutRes);
  }

  @Override
  public EpoxyModel s1(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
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
  public void t1(View object) {
    // super.t1 runs before the unbind listener fires.
    super.t1(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }
}
