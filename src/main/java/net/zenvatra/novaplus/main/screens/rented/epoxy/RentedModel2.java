/*
 * An Epoxy list model for one rented title. It holds the content, an optional expiry time, an
 * edit-mode flag, and click and long-click callbacks, all inherited fields set through chainable
 * setters. Each setter calls onMutation before writing, and addTo registers the model with debug
 * validation; the pre-bind and post-bind hooks then check that the state has not changed since the
 * model was added. Epoxy's diffing uses equals to decide whether a row rebinds. Here, data fields
 * compare by value but listeners compare only by whether they are set. Bind, unbind and visibility
 * events are forwarded to optional listeners.
 */
package net.zenvatra.novaplus.main.screens.rented.epoxy;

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

import org.threeten.bp.LocalDateTime;

public class RentedModel2 extends RentedModel
    implements GeneratedModel<View>, RentedModelBuilder {
  /**
   * These lifecycle listeners stay null until their setters run, and reset clears all four.
   */
  public OnModelBoundListener<RentedModel2, View> onBindListener;
  public OnModelUnboundListener<RentedModel2, View> onUnbindListener;
  public OnModelVisibilityStateChangedListener<RentedModel2, View> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<RentedModel2, View> onVisibilityChangedListener;

  public RentedModel2() {
    super();
  }

  @Override
  public void addTo(EpoxyController controllerModels) {
    // The base addTo runs first and addWithDebugValidation second, so the bind-time validation has
    // a state from the moment of adding to compare against.
    super.addTo(controllerModels);
    addWithDebugValidation(controllerModels);
  }

  public Content getContent() {
    return content;
  }

  /**
   * Every setter calls onMutation before assigning, so Epoxy can report a change made after the
   * model was added to a controller instead of letting it silently alter a bound row.
   */
  @Override
  public RentedModel2 setContent(Content content) {
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public RentedModel2 setEditMode(boolean editMode) {
    onMutation();
    this.editMode = editMode;
    return this;
  }

  public boolean isEditMode() {
    return editMode;
  }

  @Override
  public RentedModel2 setExpiresAt(@org.jetbrains.annotations.Nullable LocalDateTime expiresAt) {
    onMutation();
    this.expiresAt = expiresAt;
    return this;
  }

  /**
   * Returns the nullable expiry, which is null when none was set or after reset.
   */
  @org.jetbrains.annotations.Nullable
  public LocalDateTime getExpiresAt2() {
    return expiresAt;
  }

  /**
   * The bind listener runs before the validation, so the check catches a listener that changes
   * this model during the bind.
   */
  @Override
  public void handlePostBind(View view, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, view, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Only validates here; this catches changes made between adding the model and binding it.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hide is show(false); both visibility paths end in the base show(boolean).
   */
  @Override
  public RentedModel2 hide() {
    show(false);
    return this;
  }

  /**
   * Each id overload only delegates to the base and narrows the return type, so builder chains
   * keep the RentedModel2 type.
   */
  @Override
  public RentedModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RentedModel2 id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RentedModel2 id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RentedModel2 id(@Nullable CharSequence key, long value) {
    super.id(key, value);
    return this;
  }

  @Override
  public RentedModel2 id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public RentedModel2 id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RentedModel2 layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RentedModel2 setOnBindListener(OnModelBoundListener<RentedModel2, View> onBind) {
    onMutation();
    this.onBindListener = onBind;
    return this;
  }

  public Function1<? super Content, Unit> getContentClickListener() {
    return contentClickListener;
  }

  /**
   * Listeners count only by presence. Two models with different non-null click callbacks are
   * therefore equal, so recreating a lambda on each build does not by itself force a rebind, but
   * switching a callback between null and non-null does. expiresAt and content compare with
   * equals, and two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RentedModel2)) return false;
    if (!super.equals(o)) return false;
    RentedModel2 that = (RentedModel2) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if (expiresAt != null ? !expiresAt.equals(that.expiresAt) : that.expiresAt != null) return false;
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    if (editMode != that.editMode) return false;
    if ((contentClickListener == null) != (that.contentClickListener == null)) return false;
    if ((contentLongClickListener == null) != (that.contentLongClickListener == null)) return false;
    return true;
  }

  @Override
  public RentedModel2 setContentClickListener(Function1<? super Content, Unit> callback) {
    onMutation();
    this.contentClickListener = callback;
    return this;
  }

  @org.jetbrains.annotations.Nullable
  public Function1<? super Content, Unit> getContentLongClickListener() {
    return contentLongClickListener;
  }

  @Override
  public RentedModel2 setContentLongClickListener(
      @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> callback) {
    onMutation();
    this.contentLongClickListener = callback;
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field so that equal models hash alike. Each step is 31 * result +
    // part, where a listener's part is 1 or 0; for example, editMode true adds 1 at its step
    // before the last two steps multiply by 31.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (expiresAt != null ? expiresAt.hashCode() : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (editMode ? 1 : 0);
    result = 31 * result + (contentClickListener != null ? 1 : 0);
    result = 31 * result + (contentLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public RentedModel2 setOnUnbindListener(
      OnModelUnboundListener<RentedModel2, View> onUnbind) {
    onMutation();
    this.onUnbindListener = onUnbind;
    return this;
  }

  @Override
  public RentedModel2 setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<RentedModel2, View> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  /**
   * Forwards the four measurements, with this model and the view, in the listener's argument
   * order. Nothing happens when no listener is set.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
      int totalWidthVisible, View view) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
  }

  @Override
  public RentedModel2 setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<RentedModel2, View> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int state, View view) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, state);
    }
  }

  /**
   * Returns every field this class manages to null or false before the base reset, so a reused
   * model carries nothing from its last configuration.
   */
  @Override
  public RentedModel2 reset() {
    onBindListener = null;
    onUnbindListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    expiresAt = null;
    content = null;
    editMode = false;
    contentClickListener = null;
    contentLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public RentedModel2 show() {
    show(true);
    return this;
  }

  @Override
  public RentedModel2 show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RentedModel2 spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Lists only expiresAt, content and editMode; the listeners and callbacks are left out, and the
   * base toString is appended.
   */
  @Override
  public String toString() {
    return "RentedModel_{"
        + "expiresAt=" + expiresAt
        + ", content=" + content
        + ", editMode=" + editMode
        + "}"
        + super.toString();
  }

  /**
   * The base unbind runs before the unbind listener is told.
   */
  @Override
  public void unbind(View object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }
}
