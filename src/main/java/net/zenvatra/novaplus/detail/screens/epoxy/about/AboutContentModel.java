/*
 * Epoxy list model for an about section that holds a Content item and an optional ProductionInfo,
 * both kept in fields inherited from AboutInfoModel. Each setter calls onMutation before writing
 * and returns this, so calls chain through AboutContentModelBuilder and Epoxy can reject edits
 * made after the model was added. addTo records the model, and the pre-bind and post-bind hooks
 * check that it has not changed since. The four optional listeners are called from the bind,
 * unbind and visibility callbacks. equals and hashCode cover both data fields but only whether
 * each listener is set.
 */
package net.zenvatra.novaplus.detail.screens.epoxy.about;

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

import net.zenvatra.novaplus.detail.model.ProductionInfo;
import net.zenvatra.novaplus.domain.Content;

public class AboutContentModel extends AboutInfoModel
implements GeneratedModel<View>, AboutContentModelBuilder  {

  /**
   * Optional callbacks that stay null until set and are called only when non-null.
   */
  public OnModelBoundListener<AboutContentModel, View> onBindListener;
  public OnModelUnboundListener<AboutContentModel, View> onViewRecycledListener;
  public OnModelVisibilityStateChangedListener<AboutContentModel, View> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<AboutContentModel, View> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The superclass adds the model first, then addWithDebugValidation lets Epoxy remember its
    // state so the later validate calls can detect changes.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }
@Override
public void handlePostBind(View view, int position) {
    // The bind listener runs before the check, so a listener that changes the model makes the
    // check below fail for this position.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
}

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
                    View object, int position) {
    // Runs before binding and checks that no setter changed the model between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AboutContentModel hide() {
    // hide and show both go through show(boolean); hide passes false and show passes true.
    show(false);
    return this;
  }

  @Override
  public AboutContentModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Each set* method delegates to the matching id or layout overload so that it can return the
   * builder type. Both naming styles end in the same superclass call.
   */
  @Override
  public AboutContentModelBuilder setLongId(long id) {
    return id(id);
  }

  @Override
  public AboutContentModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AboutContentModelBuilder setLongIdPair(long id, long id2) {
    return id(id, id2);
  }

  @Override
  public AboutContentModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AboutContentModelBuilder setStringId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public AboutContentModel id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public AboutContentModelBuilder setStringIdWithLong(@Nullable CharSequence key, long value) {
    return id(key, value);
  }

  @Override
  public AboutContentModel id(@Nullable CharSequence key,
      @Nullable CharSequence... secondaryKeys) {
    super.id(key, secondaryKeys);
    return this;
  }

  @Override
  public AboutContentModelBuilder setStringIdWithSuffixes(@Nullable CharSequence key,
      @Nullable CharSequence... suffixes) {
    return id(key, suffixes);
  }

  @Override
  public AboutContentModel setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * The varargs Number overload goes through setIds so it also lands on this model, although its
   * declared return type is EpoxyModel.
   */
  @Override
  public EpoxyModel id(@Nullable Number... ids) {
    return setIds(ids);
  }

  @Override
  public AboutContentModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AboutContentModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public AboutContentModel setOnBindListener(
      OnModelBoundListener<AboutContentModel, View> onBindListener
      ) {
    // onMutation runs before the assignment, so if it throws, the old listener stays in place.
    onMutation();
    this.onBindListener = onBindListener;
    return this;
  }

  @Override
  public void unbind(View object) {
    // The superclass unbinds first, then the recycled listener, if set, receives this model and
    // the view.
    super.unbind(object);
    if (onViewRecycledListener != null) {
      onViewRecycledListener.onModelUnbound(this, object);
    }
  }
  @Override
  public AboutContentModel setOnViewRecycledListener(
      OnModelUnboundListener<AboutContentModel, View> onViewRecycledListener) {
    onMutation();
    this.onViewRecycledListener = onViewRecycledListener;
    return this;
  }

  @Override
  public AboutContentModel setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<AboutContentModel, View> onVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener = onVisibilityChangedListener;
    return this;
  }

  @Override public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      View view) {
    // Passes the visible height and width percentages and pixel sizes through unchanged. With no
    // listener set, the callback does nothing.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener
          .onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight,
              visibleWidth);
    }
  }

  @Override
  public AboutContentModel setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<AboutContentModel, View> onVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
    return this;
  }

  @Override public void onVisibilityStateChanged(int visibilityState, View view) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  /**
   * Clears all four listeners and both data fields before super.reset, so a reused model starts
   * with content and productionInfo at null.
   */
  @Override
  public AboutContentModel reset() {
    onBindListener = null;
    onViewRecycledListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    content = null;
    productionInfo = null;
    super.reset();
    return this;
  }

  @Override
  public AboutContentModel show() {
    show(true);
    return this;
  }

  @Override
  public AboutContentModel show(boolean hidden) {
    // The flag goes straight to the superclass, where true makes the model shown and false hides
    // it.
    super.show(hidden);
    return this;
  }

  @Override
  public AboutContentModel setSpanSizeOverrideCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback costck) {
    // Goes through setSpanSizeOverrideCallback, so both method names set the same callback.
    return setSpanSizeOverrideCallback(costck);
  }

  @Override
  public String toString() {
    // Prints both data fields, then the superclass text; with nothing set it starts
    // AboutContentModel_{content=null, productionInfo=null}.
    return "AboutContentModel_{content=" + content
        + ", productionInfo=" + productionInfo
      + "}" + super.toString();
  }

  public Content content() {
    return content;
  }

  @Override
  public AboutContentModel setContent(Content content) {
    onMutation();
    this.content = content;
    return this;
  }

  @org.jetbrains.annotations.Nullable
  public ProductionInfo productionInfo() {
    return productionInfo;
  }

  @Override
  public AboutContentModel setProductionInfo(@org.jetbrains.annotations.Nullable ProductionInfo productionInfo) {
    // A null ProductionInfo is accepted, and equals and hashCode treat two nulls as equal.
    onMutation();
    this.productionInfo = productionInfo;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AboutContentModel)) return false;
    if (!super.equals(o)) return false;

    AboutContentModel that = (AboutContentModel) o;

    // Listeners count only by presence, so two models with different non-null listeners still
    // compare equal. Swapping one listener for another therefore does not count as a change when
    // Epoxy diffs models.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onViewRecycledListener == null) != (that.onViewRecycledListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    // Null-safe comparison: two nulls match, a single null does not, and otherwise Content.equals
    // decides.
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    return productionInfo != null ? productionInfo.equals(that.productionInfo) : that.productionInfo == null;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field, with each listener adding 1 or 0. Example: with only
    // onBindListener set and both data fields null, the result is super hash times 31^6 plus 31^5,
    // in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onViewRecycledListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (productionInfo != null ? productionInfo.hashCode() : 0);
    return result;
  }

  public AboutContentModel() {
    // Takes no arguments; the chained setters configure the model.
    super();
  }

}
