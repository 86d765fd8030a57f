/*
 * Wraps a list of Content items and a per-item click callback in an Epoxy model that a controller
 * can add, bind and diff. Each setter calls onMutation before writing, so the base model can catch
 * a change made after the model was added to a controller. handlePreBind and handlePostBind then
 * check that the state did not change between add and bind, or during bind. Optional bound,
 * unbound and visibility listeners are kept on the model and called from the matching lifecycle
 * hooks. equals and hashCode compare the list by value but the listeners only by whether they are
 * set.
 */
package net.zenvatra.novaplus.base.screens.content;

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

/**
 * Epoxy model showing a list of {@link Content} items.
 */
public class ContentListModel extends ContentListBaseModel implements GeneratedModel<View>, ContentListModelBuilder {
  /**
   * Called from handlePostBind with the model, view and adapter position; when null, binding runs
   * with no callback.
   */
  public OnModelBoundListener<ContentListModel, View> boundListener;

  /**
   * Called from unbind, after the base unbind has finished.
   */
  public OnModelUnboundListener<ContentListModel, View> detachListener;

  /**
   * Receives visibility state changes from onVisibilityStateChanged; skipped when null.
   */
  public OnModelVisibilityStateChangedListener<ContentListModel, View> visibilityStateListener;

  /**
   * Receives visibility percentages and pixel sizes from onVisibilityChanged; skipped when null.
   */
  public OnModelVisibilityChangedListener<ContentListModel, View> visibilityListener;

  public ContentListModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    // The base addTo must run first; addWithDebugValidation then records the model's state, which
    // the later bind checks compare against.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  public List<Content> getContentList() {
    return contentList;
  }

  @Override
  public ContentListModel setContentList(List<Content> contentList) {
    // onMutation runs before the write, while the old value is still in place.
    onMutation();
    this.contentList = contentList;
    return this;
  }

  @Override
  public void handlePostBind(View view, int position) {
    // The listener runs before the check, so a listener that changes the model during bind is
    // caught as well.
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, view, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
    // Runs before binding, so a change made between addTo and bind fails before the view shows
    // stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContentListModel setBoundListener(
      OnModelBoundListener<ContentListModel, View> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  public Function1<? super Content, Unit> getContentClickListener() {
    return contentClickListener;
  }

  @Override
  public ContentListModel setOnContentClick(
      Function1<? super Content, Unit> contentClickListener) {
    onMutation();
    this.contentClickListener = contentClickListener;
    return this;
  }

  @Override
  public ContentListModel setViewDetachedListener(
      OnModelUnboundListener<ContentListModel, View> detachListener) {
    onMutation();
    this.detachListener = detachListener;
    return this;
  }

  @Override
  public ContentListModel setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ContentListModel, View> visibilityListener) {
    onMutation();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, View view) {
    // The Epoxy arguments are reordered so the listener gets the model and view first.
    if (this.visibilityListener != null) {
      this.visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public ContentListModel setVisibilityStateListener(
      OnModelVisibilityStateChangedListener<ContentListModel, View> visibilityStateListener) {
    onMutation();
    this.visibilityStateListener = visibilityStateListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, View view) {
    if (this.visibilityStateListener != null) {
      this.visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
  }

  @Override
  public void unbind(View view) {
    // The detach listener runs only after the base unbind returns.
    super.unbind(view);
    if (this.detachListener != null) {
      this.detachListener.onModelUnbound(this, view);
    }
  }

  @Override
  public ContentListModel reset() {
    // Every field returns to its default before super.reset, so a reused model keeps no list or
    // callbacks from its last use.
    this.boundListener = null;
    this.detachListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.contentList = null;
    this.contentClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public ContentListModel show() {
    // show() and hide() both go through show(boolean), so an override of that one method covers
    // all three.
    show(true);
    return this;
  }

  @Override
  public ContentListModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContentListModel hide() {
    show(false);
    return this;
  }

  @Override
  public ContentListModel setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Forwards to the base spanSizeOverride; the spanSizeOverride override below calls back here,
    // so both names set the same callback.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContentListModel)) {
      return false;
    }
    // Base fields such as id and layout are compared first; a mismatch there ends the check.
    if (!super.equals(o)) {
      return false;
    }
    ContentListModel that = (ContentListModel) o;
    // Listeners count only by whether they are set: two models holding different non-null bound
    // listeners still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The list is compared with List.equals, element by element in order; a null list equals only
    // another null list.
    if (contentList != null ? !contentList.equals(that.contentList) : that.contentList != null) {
      return false;
    }
    if ((contentClickListener == null) != (that.contentClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike; for example, with base hash h and only
    // boundListener set, the first step gives 31*h + 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (contentList != null ? contentList.hashCode() : 0);
    result = 31 * result + (contentClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the list is printed; listeners and the click callback are left out.
    return "ContentListModel_{"
        + "contentList=" + contentList
        + "}"
        + super.toString();
  }

  @Override
  public ContentListModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContentListModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContentListModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContentListModel id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ContentListModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContentListModel spanSizes(@Nullable Number... spanSizes) {
    // The values go to the base id(Number...) overload, so they become part of the model id;
    // id(Number...) below routes through this same method.
    super.id(spanSizes);
    return this;
  }

  @Override
  public ContentListModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel id(@Nullable Number... ids) {
    return spanSizes(ids);
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return setSpanSizeOverride(callback);
  }

  @Override
  public ContentListModelBuilder withId(long id) {
    // Each withId variant calls the matching id overload, so the builder interface hands back this
    // same model.
    return id(id);
  }

  @Override
  public ContentListModelBuilder withId(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ContentListModelBuilder withId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ContentListModelBuilder withId(@Nullable CharSequence key1, long id2) {
    return id(key1, id2);
  }

  @Override
  public ContentListModelBuilder withId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ContentListModelBuilder withLayout(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }
}
