/*
 * Holds one Content item, an edit-mode flag and two content callbacks in an Epoxy model that a
 * controller can add, bind and diff. Each setter calls onMutation before writing, so the base
 * model can catch a change made after the model was added. handlePreBind and handlePostBind check
 * that the state did not change between add and bind, or during bind. Lifecycle listeners are kept
 * on the model and run from the matching hooks. equals and hashCode compare content and editMode
 * by value but callbacks only by whether they are set, so toggling editMode alone makes the model
 * differ from its previous copy.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;

/**
 * Epoxy model for a single {@link Content} item, optionally shown in edit mode.
 */
public class ContentModel2 extends BaseContentModel2 implements GeneratedModel<View>, ContentModelBuilder {
  /**
   * Called from handlePostBind with the model, view and adapter position; when null, binding runs
   * with no callback.
   */
  public OnModelBoundListener<ContentModel2, View> boundListener;

  /**
   * Called from unbind, after the base unbind has finished.
   */
  public OnModelUnboundListener<ContentModel2, View> detachListener;

  /**
   * Receives visibility state changes from onVisibilityStateChanged; skipped when null.
   */
  public OnModelVisibilityStateChangedListener<ContentModel2, View> visibilityStateListener;

  /**
   * Receives visibility percentages and pixel sizes from onVisibilityChanged; skipped when null.
   */
  public OnModelVisibilityChangedListener<ContentModel2, View> visibilityListener;

  public ContentModel2() {
    super();
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    // The base addTo must run first; addWithDebugValidation then records the state that the bind
    // checks compare against.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  public Content getContent() {
    return content;
  }

  @Override
  public ContentModel2 content(Content content) {
    // onMutation runs before the write, while the old value is still in place.
    onMutation();
    this.content = content;
    return this;
  }

  public boolean isEditMode() {
    return editMode;
  }

  @Override
  public ContentModel2 editMode(boolean editMode) {
    // editMode is part of equals and hashCode, so changing it alone makes the model count as
    // changed.
    onMutation();
    this.editMode = editMode;
    return this;
  }

  @Override
  public void handlePostBind(final View view, int position) {
    // The listener runs before the check, so a listener that changes the model during bind is
    // caught as well.
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, view, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final View view,
      int position) {
    // Runs before binding, so a change made between addTo and bind fails before the view shows
    // stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContentModel2 setBoundListener(
      OnModelBoundListener<ContentModel2, View> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  public Function1<? super Content, Unit> getContentClickListener() {
    return contentClickListener;
  }

  @Override
  public ContentModel2 setContentClickListener(
      Function1<? super Content, Unit> contentClickListener) {
    onMutation();
    this.contentClickListener = contentClickListener;
    return this;
  }

  /**
   * May return null; reset sets it to null, and equals checks only whether it is set.
   */
  public @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> getContentUnbindListener() {
    return contentUnbindListener;
  }

  @Override
  public ContentModel2 setContentUnbindListener(
      @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> contentUnbindListener) {
    onMutation();
    this.contentUnbindListener = contentUnbindListener;
    return this;
  }

  @Override
  public ContentModel2 setDetachListener(
      OnModelUnboundListener<ContentModel2, View> detachListener) {
    onMutation();
    this.detachListener = detachListener;
    return this;
  }

  @Override
  public ContentModel2 setVisibilityChangedListener(
      OnModelVisibilityChangedListener<ContentModel2, View> visibilityListener) {
    onMutation();
    this.visibilityListener = visibilityListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, View view) {
    if (this.visibilityListener != null) {
      // The Epoxy arguments are reordered so the listener gets the model and view first.
      this.visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public ContentModel2 setVisibilityStateListener(
      OnModelVisibilityStateChangedListener<ContentModel2, View> visibilityStateListener) {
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
  public ContentModel2 reset() {
    // Each field goes back to its default (null, or false for editMode) before super.reset, so a
    // reused model keeps nothing from its last use.
    this.boundListener = null;
    this.detachListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.content = null;
    this.editMode = false;
    this.contentClickListener = null;
    this.contentUnbindListener = null;
    super.reset();
    return this;
  }

  @Override
  public ContentModel2 show() {
    // show() and hide() both go through show(boolean), so an override of that one method covers
    // all three.
    show(true);
    return this;
  }

  @Override
  public ContentModel2 show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContentModel2 hide() {
    show(false);
    return this;
  }

  @Override
  public ContentModel2 setStyleBuilder(
      @Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilder) {
    // Passes the callback to the base spanSizeOverride; the spanSizeOverride override below calls
    // back here, so both names set the same callback.
    super.spanSizeOverride(styleBuilder);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContentModel2)) {
      return false;
    }
    // Base fields such as id and layout are compared first; a mismatch there ends the check.
    if (!super.equals(o)) {
      return false;
    }
    ContentModel2 that = (ContentModel2) o;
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
    // content uses Content.equals; a null content equals only another null content.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    // Unlike the callbacks, editMode is compared by value.
    if (editMode != that.editMode) {
      return false;
    }
    if ((contentClickListener == null) != (that.contentClickListener == null)) {
      return false;
    }
    if ((contentUnbindListener == null) != (that.contentUnbindListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike; with base hash h and only boundListener set, the
    // first step gives 31*h + 1, and editMode true adds 1 at its step.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (editMode ? 1 : 0);
    result = 31 * result + (contentClickListener != null ? 1 : 0);
    result = 31 * result + (contentUnbindListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints content and editMode only; the callbacks are left out.
    return "ContentModel_{"
        + "content=" + content
        + ", editMode=" + editMode
        + "}"
        + super.toString();
  }

  @Override
  public ContentModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContentModel2 id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContentModel2 id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContentModel2 id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ContentModel2 id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContentModel2 spanSizes(@Nullable Number... spanSizes) {
    // The values go to the base id(Number...) overload, so they become part of the model id;
    // id(Number...) below routes through this same method.
    super.id(spanSizes);
    return this;
  }

  @Override
  public ContentModel2 layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel id(@Nullable Number... ids) {
    return spanSizes(ids);
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return setStyleBuilder(callback);
  }

  @Override
  public ContentModelBuilder withId(long id) {
    // Each withId variant calls the matching id overload, so the builder interface hands back this
    // same model.
    return id(id);
  }

  @Override
  public ContentModelBuilder withId(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public ContentModelBuilder withId(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public ContentModelBuilder withId(@Nullable CharSequence key1, long id2) {
    return id(key1, id2);
  }

  @Override
  public ContentModelBuilder withId(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public ContentModelBuilder withLayout(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }
}
