/*
 * Backs the trending section row in an Epoxy list. It holds a list of MediaApp items and a Content
 * click callback, both declared in TrendingNowSectionModel, plus optional bind, unbind and
 * visibility listeners. Chained setters call onMutation before they write, and addTo registers the
 * model with a controller. handlePreBind and handlePostBind then check the hashCode against the
 * value recorded at add time. The list is compared and hashed by value, so changing its contents
 * in place after addTo makes that check fail.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.trending;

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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.overview.trending.MediaApp;

/**
 * Generated Epoxy model for {@link TrendingNowSectionModel}.
 */
public class TrendingNowSectionModel2 extends TrendingNowSectionModel implements GeneratedModel<View>, TrendingNowSectionModelBuilder {

  /**
   * Optional callbacks, null until set and cleared by reset. Equality and hashing only ask whether
   * each one is present.
   */
  public OnModelBoundListener<TrendingNowSectionModel2, View> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<TrendingNowSectionModel2, View> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<TrendingNowSectionModel2, View> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<TrendingNowSectionModel2, View> onVisibilityChangedListener_epoxyGeneratedModel;

  public TrendingNowSectionModel2() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller, then records the state that the validate calls during binding
    // compare against.
    controller.addInternal(this);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(View view, int position) {
    // The listener runs before the check, so a listener that changes the model during binding is
    // caught here.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View view, int i) {

    // Fails when any setter ran between addTo and binding, since that changes the hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public TrendingNowSectionModel2 hide() {
    show(false);

    return this;
  }



  /**
   * Returns the same list reference that setItems6 stored.
   */
  public List<MediaApp> getItems6() {
    return items;
  }

  @Override
  public TrendingNowSectionModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TrendingNowSectionModel2 id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TrendingNowSectionModel2 id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TrendingNowSectionModel2 id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TrendingNowSectionModel2 id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TrendingNowSectionModel2 setIds(@Nullable Number... ids) {
    // Uses super.id. id(Number[]) further down forwards back here, so this.id would recurse
    // without end.
    super.id(ids);
    return this;
  }

  @Override
  public TrendingNowSectionModel2 layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TrendingNowSectionModel2 setOnBindListener(OnModelBoundListener<TrendingNowSectionModel2, View> onBindListener) {
    // onMutation before every write keeps changes from being made after the model was added.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onBindListener;
    return this;
  }

  @Override
  public TrendingNowSectionModel2 setItems6(List<MediaApp> items) {
    onMutation();
    // Keeps the caller's list itself rather than a copy. Equality later uses List.equals, so an
    // equal new list is not a change, but editing this list after addTo is.
    this.items = items;
    return this;
  }

  @Override
  public TrendingNowSectionModel2 setContentClickListener(Function1<? super Content, Unit> onClick) {
    onMutation();
    // Counted only by presence in equals and hashCode, so a fresh lambda on each rebuild is not a
    // change.
    this.onClick = onClick;
    return this;
  }

  public Function1<? super Content, Unit>  getContentClickListener() {
    return onClick;
  }

  @Override
  public TrendingNowSectionModel2 setOnUnbindListener(OnModelUnboundListener<TrendingNowSectionModel2, View> onUnbindListener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    return this;
  }

  @Override
  public TrendingNowSectionModel2 setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<TrendingNowSectionModel2, View> onVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, View view) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Forwards the visible percentages and pixel sizes unchanged; with no listener set it does
      // nothing.
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }

  }

  @Override
  public TrendingNowSectionModel2 setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<TrendingNowSectionModel2, View> onVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View view) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }

  }

  @Override
  public TrendingNowSectionModel2 reset() {
    // Nulls the listeners, the list and the callback before EpoxyModel resets its own state.
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    items = null;
    onClick = null;
    super.reset();
    return this;
  }

  @Override
  public TrendingNowSectionModel2 show() {
    show(true);

    return this;
  }

  @Override
  public TrendingNowSectionModel2 show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TrendingNowSectionModel2 setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    this.spanSizeOverride = spanSizeOverride;
    return this;
  }

  @Override
  public TrendingNowSectionModelBuilder setIdPair(long id, long id2) {
    return id(id, id2);
  }

  @Override
  public boolean equals(Object o) {
    // Listeners and onClick compare only by presence, so two models holding different non-null
    // listeners still count as equal. Only items is compared by value.
    if (o == this) {
      return true;
    }
    if (!(o instanceof TrendingNowSectionModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TrendingNowSectionModel2 that = (TrendingNowSectionModel2) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // List.equals checks element by element in order, so the same items in a new order count as a
    // change, and two null lists match.
    if (items != null ? !items.equals(that.items) : that.items != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public TrendingNowSectionModelBuilder setIdString(@Nullable CharSequence id) {
    return id(id);
  }

  @Override
  public TrendingNowSectionModelBuilder setIdStrings(@Nullable CharSequence id,
      @Nullable CharSequence[] ids) {
    return id(id, ids);
  }

  @Override
  public TrendingNowSectionModelBuilder setIdStringAndLong(@Nullable CharSequence id,
      long id2) {
    return id(id, id2);
  }

  @Override
  public TrendingNowSectionModelBuilder setLayout(@LayoutRes int i) {
    return layout(i);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] numbers) {
    return setIds(numbers);
  }

  @Override
  public int hashCode() {
    // Follows equals: listeners and onClick add 1 or 0, and the list adds its hash. With a base
    // hash of 0, no listeners, an empty list (hash 1) and no callback, the steps give 0, 0, 0, 0,
    // 1, 31.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (items != null ? items.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);

    return result;
  }

  @Override
  public EpoxyModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public String toString() {
    // Only items is printed ahead of the base description; listeners are left out.
    return "TrendingNowSectionModel_{"
        + "items=" + items
        + "}"
        + super.toString();
  }

  @Override
  public TrendingNowSectionModelBuilder setId(long id) {
    return id(id);
  }

  @Override
  public void unbind(View view) {
    // The unbind listener, when set, runs after the superclass unbind.
    super.unbind(view);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }
}
