/*
 * Epoxy list model for a browse-all filter entry, built on the filter and filterListener fields it
 * inherits from BaseBrowseAllFilterModel. Each setter calls onMutation before it writes, so the
 * validateStateHasNotChangedSinceAdded checks in handlePreBind and handlePostBind can catch
 * changes made after the model was added to a controller. The optional bound, unbound and
 * visibility listeners are stored here and run from the matching lifecycle hooks. Equality feeds
 * Epoxy's diffing: equals and hashCode compare the filter by value, but compare listeners only by
 * whether they are set.
 */
package net.zenvatra.novaplus.browseall.screens.browse.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.browseall.model.CategoryContent;

public class BrowseAllFilterModel extends BaseBrowseAllFilterModel implements
    GeneratedModel<View>, BrowseAllFilterModelBuilder {
  /**
   * Runs after the view is bound; null means there is no callback.
   */
  public OnModelBoundListener<BrowseAllFilterModel, View> onBindListener_epoxyGeneratedModel;

  public OnModelUnboundListener<BrowseAllFilterModel, View> onUnbindListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<BrowseAllFilterModel, View> onVisibilityStateChangedListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<BrowseAllFilterModel, View> onVisibilityChangedListener_epoxyGeneratedModel;

  public BrowseAllFilterModel() {
    super(0);
  }

  public CategoryContent.ListingModifier getFilter() {
    return filter;
  }

  @Override
  public BrowseAllFilterModel setFilter(CategoryContent.ListingModifier filter) {
    // onMutation must run before the field changes so that an edit made after the model was added
    // can be flagged by the validate calls in the bind hooks.
    this.onMutation();
    this.filter = filter;
    return this;
  }

  @Override
  public void handlePostBind(View view, int i) {
    // The listener runs before the validation check, so a bound listener that mutates this model
    // trips the "changed during the bind call" error.
    if (this.onBindListener_epoxyGeneratedModel != null) {
      this.onBindListener_epoxyGeneratedModel.onModelBound(this, view, i);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    // Fails if any setter ran between adding the model to the controller and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being" + " bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public BrowseAllFilterModel hide() {
    // hide and show() both route through show(boolean), so every visibility change passes through
    // one override.
    show(false);
    return this;
  }

  @Override
  public BrowseAllFilterModel id(long id) {
    // Each id overload calls the base version and returns this, so chained calls keep the concrete
    // BrowseAllFilterModel type.
    super.id(id);
    return this;
  }

  @Override
  public BrowseAllFilterModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BrowseAllFilterModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BrowseAllFilterModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BrowseAllFilterModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BrowseAllFilterModel setIdNumbers(@Nullable Number... ids) {
    // super.id calls the base class method, not this class's id(Number[]) override, so
    // setIdNumbers and id(Number[]) do not call each other in a loop.
    super.id(ids);
    return this;
  }

  @Override
  public BrowseAllFilterModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BrowseAllFilterModel setOnBindListener(
      OnModelBoundListener<BrowseAllFilterModel, View> onBindListener) {
    this.onMutation();
    this.onBindListener_epoxyGeneratedModel = onBindListener;
    return this;
  }

  public Function1<? super CategoryContent.ListingModifier, Unit> getFilterListener() {
    return filterListener;
  }

  @Override
  public BrowseAllFilterModel setFilterListener(
      Function1<? super CategoryContent.ListingModifier, Unit> filterListener) {
    this.onMutation();
    this.filterListener = filterListener;
    return this;
  }

  @Override
  public BrowseAllFilterModel setOnUnbindListener(
      OnModelUnboundListener<BrowseAllFilterModel, View> onUnbindListener) {
    this.onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    return this;
  }

  @Override
  public BrowseAllFilterModel setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<BrowseAllFilterModel, View> onVisibilityChangedListener) {
    this.onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight,
      int totalWidth, View view) {
    // The view moves to the second argument when forwarded; nothing happens when no listener is
    // set.
    if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
      this.onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
    }
  }

  @Override
  public BrowseAllFilterModel setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<BrowseAllFilterModel, View> onVisibilityStateChangedListener) {
    this.onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View view) {
    if (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      this.onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  @Override
  public BrowseAllFilterModel reset() {
    // Clears this class's listeners and fields before the base reset, leaving the model with no
    // filter and no callbacks.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.filter = null;
    this.filterListener = null;
    super.reset();
    return this;
  }

  @Override
  public BrowseAllFilterModel show() {
    show(true);
    return this;
  }

  @Override
  public BrowseAllFilterModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BrowseAllFilterModelBuilder setId(long id) {
    // The builder-named setters only forward to the id, layout and spanSizeOverride methods, so
    // both sets of names behave the same.
    return id(id);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] ids) {
    return setIdNumbers(ids);
  }

  @Override
  public BrowseAllFilterModel setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Calls the base spanSizeOverride directly, which keeps it from looping with the
    // spanSizeOverride override below.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BrowseAllFilterModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BrowseAllFilterModel that = (BrowseAllFilterModel) o;
    // Listeners count only by whether they are present, so two models that hold different listener
    // instances, such as a fresh lambda on each build, compare equal and swapping one is not seen
    // as a change.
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
    // The filter is compared by value, and null equals only null.
    if (filter != null ? !filter.equals(that.filter) : that.filter != null) {
      return false;
    }
    if ((filterListener == null) != (that.filterListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public BrowseAllFilterModelBuilder setIdKey(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public BrowseAllFilterModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public BrowseAllFilterModelBuilder setIdPair(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals so that equal models hash equally; for example, with a base hash of 0, only
    // an onBind listener set and everything else null, the steps give 1, 31, 961, 29791, 923521,
    // then 28629151.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (filter != null ? filter.hashCode() : 0);
    result = 31 * result + (filterListener != null ? 1 : 0);
    return result;
  }

  @Override
  public BrowseAllFilterModelBuilder setIdKeyAndNumber(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public BrowseAllFilterModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public String toString() {
    // Only the filter is printed, followed by the base class's text.
    return "BrowseAllFilterModel_{" +
        "filter=" + filter +
        "}" + super.toString();
  }

  @Override
  public void unbind(View object) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }
}
