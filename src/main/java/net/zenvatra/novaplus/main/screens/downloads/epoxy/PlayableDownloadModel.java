/*
 * Wraps one Download row for an Epoxy list, holding an edit-mode flag and three Content callbacks
 * in inherited fields, plus optional bind, unbind and visibility listeners. Each setter calls
 * onMutation before writing and returns this, so calls chain, and with Epoxy's validation on, a
 * change made after the model joins a controller is caught. addTo records the model's state, and
 * the pre-bind and post-bind hooks check it against hashCode. That is why equals and hashCode
 * cover the download and edit flag by value, but the listeners and callbacks only by whether they
 * are set.
 */
package net.zenvatra.novaplus.main.screens.downloads.epoxy;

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

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

public class PlayableDownloadModel extends DownloadModelBase
    implements GeneratedModel<View>, PlayableDownloadModelBuilder {
  /**
   * Called from handlePostBind with the view and adapter position after each bind; null means
   * nothing is called.
   */
  public OnModelBoundListener<PlayableDownloadModel, View> boundListener;

  /**
   * Run by unbind after the base class has unbound the view; null means nothing is called.
   */
  public OnModelUnboundListener<PlayableDownloadModel, View> detachListener;

  /**
   * Receives the visibility state values forwarded by onVisibilityStateChanged.
   */
  public OnModelVisibilityStateChangedListener<PlayableDownloadModel, View> visibilityChangedListener;

  /**
   * Receives the height, offset and extra size figures forwarded by onVisibilityChanged.
   */
  public OnModelVisibilityChangedListener<PlayableDownloadModel, View> scrollVisibilityListener;

  public PlayableDownloadModel() {
    super(0);
  }

  /**
   * The bound listener runs before the check, so if it changes the model, the check reports a
   * change made during the bind call.
   */
  @Override
  public void handlePostBind(View view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before the view is bound; a setter called after addTo changes hashCode, and the check
   * then reports it with this message.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PlayableDownloadModel hide() {
    // show() and hide() both route through show(boolean), so visibility is kept in one place.
    show(false);
    return this;
  }

  /**
   * Each id overload calls the base version and returns this typed as this model, so chained
   * builder calls keep the concrete type.
   */
  @Override
  public PlayableDownloadModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * super.addTo registers the model first, then addWithDebugValidation records its state, giving
   * later setter calls and the bind-time checks a baseline to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PlayableDownloadModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public PlayableDownloadModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlayableDownloadModel id(@Nullable CharSequence key, long number) {
    super.id(key, number);
    return this;
  }

  @Override
  public PlayableDownloadModel id(@Nullable CharSequence key, @Nullable CharSequence... suffixes) {
    super.id(key, suffixes);
    return this;
  }

  @Override
  public PlayableDownloadModel setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * The varargs override must return EpoxyModel, so it hands the work to setIds, which returns the
   * concrete type.
   */
  @Override
  public EpoxyModel id(@Nullable Number... ids) {
    return setIds(ids);
  }

  @Override
  public PlayableDownloadModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  // Builder entry points that delegate to the EpoxyModel id and layout overloads.
  @Override
  public PlayableDownloadModelBuilder setId(long id) {
    return id(id);
  }

  @Override
  public PlayableDownloadModelBuilder setKey(@Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public PlayableDownloadModelBuilder setIdWithSuffix(@Nullable CharSequence key,
      @Nullable CharSequence... suffixes) {
    return id(key, suffixes);
  }

  @Override
  public PlayableDownloadModelBuilder setIdPair(long id, long id2) {
    return id(id, id2);
  }

  @Override
  public PlayableDownloadModelBuilder setIdWithNumber(@Nullable CharSequence key, long number) {
    return id(key, number);
  }

  @Override
  public PlayableDownloadModelBuilder setLayout(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public PlayableDownloadModel setOnBoundListener(
      OnModelBoundListener<PlayableDownloadModel, View> boundListener) {
    // onMutation runs before the assignment, so a model already added to a controller is rejected
    // before any field changes.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  public Download getDownload() {
    return download;
  }

  @Override
  public PlayableDownloadModel setDownload(Download download) {
    // The download is compared with equals in equals and hashCode, so a different download value
    // makes the diff treat the row as changed.
    onMutation();
    this.download = download;
    return this;
  }

  public boolean isEditMode() {
    return editMode;
  }

  @Override
  public PlayableDownloadModel setEditMode(boolean editMode) {
    // The flag takes part in equals and hashCode, so toggling it marks the row as changed.
    onMutation();
    this.editMode = editMode;
    return this;
  }

  public kotlin.jvm.functions.Function1<? super Content, Unit> getOnContentSelected() {
    return onContentSelected;
  }

  @Override
  public PlayableDownloadModel setOnContentSelected(
      kotlin.jvm.functions.Function1<? super Content, Unit> onContentSelected) {
    // Only whether a callback is set counts toward equality, so replacing one lambda with another
    // leaves the model equal and does not by itself trigger a rebind.
    onMutation();
    this.onContentSelected = onContentSelected;
    return this;
  }

  public kotlin.jvm.functions.Function1<? super Content, Unit> getOnContentLongPressed() {
    return onContentLongPressed;
  }

  @Override
  public PlayableDownloadModel setOnContentLongPressed(
      kotlin.jvm.functions.Function1<? super Content, Unit> onContentLongPressed) {
    onMutation();
    this.onContentLongPressed = onContentLongPressed;
    return this;
  }

  public kotlin.jvm.functions.Function1<? super Content, Unit> getOnContentDismissed() {
    return onContentDismissed;
  }

  @Override
  public PlayableDownloadModel setOnContentDismissed(
      kotlin.jvm.functions.Function1<? super Content, Unit> onContentDismissed) {
    onMutation();
    this.onContentDismissed = onContentDismissed;
    return this;
  }

  /**
   * Passes the scroll figures on unchanged with this model as the first argument, and does nothing
   * when no listener is set.
   */
  @Override
  public void onVisibilityChanged(float totalHeight, float offset, int extraHeight, int extraWidth,
      View view) {
    if (scrollVisibilityListener != null) {
      scrollVisibilityListener.onVisibilityChanged(this, view, totalHeight, offset, extraHeight,
          extraWidth);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibility, View view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, view, visibility);
    }
  }

  @Override
  public PlayableDownloadModel setOnScrollListener(
      OnModelVisibilityChangedListener<PlayableDownloadModel, View> scrollListener) {
    onMutation();
    this.scrollVisibilityListener = scrollListener;
    return this;
  }

  @Override
  public PlayableDownloadModel setOnDetachListener(
      OnModelUnboundListener<PlayableDownloadModel, View> detachListener) {
    onMutation();
    this.detachListener = detachListener;
    return this;
  }

  /**
   * The base unbind runs first, so the detach listener sees the view after the base class is done
   * with it.
   */
  @Override
  public void unbind(View view) {
    super.unbind(view);
    if (detachListener != null) {
      detachListener.onModelUnbound(this, view);
    }
  }

  @Override
  public PlayableDownloadModel setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<PlayableDownloadModel, View> onVisibilityChanged) {
    onMutation();
    this.visibilityChangedListener = onVisibilityChanged;
    return this;
  }

  /**
   * Clears this class's fields before super.reset, with editMode going back to false and every
   * reference back to null.
   */
  @Override
  public PlayableDownloadModel reset() {
    boundListener = null;
    detachListener = null;
    visibilityChangedListener = null;
    scrollVisibilityListener = null;
    download = null;
    editMode = false;
    onContentSelected = null;
    onContentLongPressed = null;
    onContentDismissed = null;
    super.reset();
    return this;
  }

  /**
   * The four listeners and three callbacks are compared only by null-ness, the download by its
   * equals, and editMode by value. For example, two models with equal downloads, both in edit mode
   * and each with a different non-null onContentSelected, are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PlayableDownloadModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PlayableDownloadModel that = (PlayableDownloadModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((scrollVisibilityListener == null) != (that.scrollVisibilityListener == null)) {
      return false;
    }
    if (download != null ? !download.equals(that.download) : that.download != null) {
      return false;
    }
    if (editMode != that.editMode) {
      return false;
    }
    if ((onContentSelected == null) != (that.onContentSelected == null)) {
      return false;
    }
    if ((onContentLongPressed == null) != (that.onContentLongPressed == null)) {
      return false;
    }
    if ((onContentDismissed == null) != (that.onContentDismissed == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each listener or callback adds 1 if set and 0 if not, and the download adds
   * its own hash, so equal models hash alike. For example, with editMode true, that step turns a
   * running result r into 31*r+1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (scrollVisibilityListener != null ? 1 : 0);
    result = 31 * result + (download != null ? download.hashCode() : 0);
    result = 31 * result + (editMode ? 1 : 0);
    result = 31 * result + (onContentSelected != null ? 1 : 0);
    result = 31 * result + (onContentLongPressed != null ? 1 : 0);
    result = 31 * result + (onContentDismissed != null ? 1 : 0);
    return result;
  }

  /**
   * Lists only the download and edit flag, then appends the base class's text; listeners and
   * callbacks are left out.
   */
  @Override
  public String toString() {
    return "PlayableDownloadModel_{"
        + "download=" + download
        + ", editMode=" + editMode
        + "}"
        + super.toString();
  }

  @Override
  public PlayableDownloadModel show() {
    show(true);
    return this;
  }

  @Override
  public PlayableDownloadModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Writes the callback into the inherited spanSizeOverride field and returns this so chains
   * continue; spanSizeOverride routes here.
   */
  @Override
  public PlayableDownloadModel setSpanSizeLookup(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    this.spanSizeOverride = spanSizeLookup;
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    return setSpanSizeLookup(spanSizeLookup);
  }
}
