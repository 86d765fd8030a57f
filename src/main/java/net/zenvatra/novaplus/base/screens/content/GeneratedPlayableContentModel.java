/*
 * Builds the Epoxy row model for one playable item. Callers chain setters for the content, its
 * download, the edit mode and the click callbacks, then add the model to a controller. Epoxy then
 * calls the bind, visibility and unbind hooks, which forward to optional listeners kept here.
 * handlePreBind and handlePostBind check that nothing changed after the model was added. equals
 * and hashCode compare the content, the download, the edit mode and onEditClick by value, and the
 * remaining callbacks and listeners only by whether they are set. reset returns every field to
 * null or false so the instance can be reused.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

/**
 * Row model for one playable item, built on ContentRowModel. Setters call onMutation() first and return
 * this for chaining.
 */
public class GeneratedPlayableContentModel extends ContentRowModel
        implements GeneratedModel<View>, PlayableContentModelBuilder {
    /**
     * Optional. handlePostBind calls it after binding, and only whether it is set affects equals
     * and hashCode.
     */
    public OnModelBoundListener<GeneratedPlayableContentModel, View> onModelBoundListener_Epoxy;

    /**
     * Optional. unbind calls it after the base class has unbound the view.
     */
    public OnModelUnboundListener<GeneratedPlayableContentModel, View> onModelUnboundListener_Epoxy;

    /**
     * Optional receiver for onVisibilityStateChanged; while it is null the state change is
     * dropped.
     */
    public OnModelVisibilityStateChangedListener<GeneratedPlayableContentModel, View> onModelVisibilityStateChangedListener_Epoxy;

    /**
     * Optional receiver for onVisibilityChanged; while it is null the measurements are dropped.
     */
    public OnModelVisibilityChangedListener<GeneratedPlayableContentModel, View> onModelVisibilityChangedListener_Epoxy;

    public GeneratedPlayableContentModel() {
        // Adds nothing beyond the base constructor.
        super();
    }

    /**
     * Adds this model to the controller, then passes the same controller to addWithDebugValidation.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The base add runs first, so the debug validation sees the model as already added to this
        // controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public GeneratedPlayableContentModel content(Content content) {
        // onMutation runs before the write, so a change made after the model is in a controller is
        // caught before its state moves.
        onMutation();
        // Stored by reference and compared with Content.equals, so two rows holding equal content
        // compare equal.
        this.content = content;
        return this;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public GeneratedPlayableContentModel download(@org.jetbrains.annotations.Nullable Download download) {
        onMutation();
        this.download = download;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public Download getDownload() {
        return download;
    }

    /**
     * editMode is a primitive, so it cannot be null. reset resets it to false.
     */
    @Override
    public GeneratedPlayableContentModel editMode(boolean editMode) {
        onMutation();
        this.editMode = editMode;
        return this;
    }

    /**
     * toString, equals and hashCode read edit mode through this getter rather than the field.
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The bound listener, if set, gets the view and position before validateStateHasNotChangedSinceAdded is called with the same
     * position.
     */
    @Override
    public void handlePostBind(View view, int i) {
        // Copied to a local, so the check and the call use one reference.
        OnModelBoundListener<GeneratedPlayableContentModel, View> listener = onModelBoundListener_Epoxy;
        if (listener != null) {
            listener.onModelBound(this, view, i);
        }
        // Runs after the listener, so changes made during binding are checked here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Only hands the position and its message to validateStateHasNotChangedSinceAdded. No listener runs here.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder controller, View view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * hide() is show(false) and show() is show(true). Both return this for chaining.
     */
    @Override
    public GeneratedPlayableContentModel hide() {
        show(false);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel id(long id) {
        // Only narrows the return type; the base class sets the id.
        super.id(id);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    /**
     * Must call super.id: a plain id(...) here would call this method again without end.
     */
    @Override
    public GeneratedPlayableContentModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel layout(@LayoutRes int layoutRes) {
        // No onMutation call here; any check is left to the base layout method.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel onDownloadClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onDownloadClick) {
        // Nullable, and equals and hashCode count only whether it is set.
        onMutation();
        this.onDownloadClick = onDownloadClick;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public Function1<? super Content, Unit> getOnDownloadClick() {
        return onDownloadClick;
    }

    @Override
    public GeneratedPlayableContentModel onPlayClick(
            Function1<? super Content, Unit> onPlayClick) {
        // Has no nullability annotation; equals checks only whether it is set.
        onMutation();
        this.onPlayClick = onPlayClick;
        return this;
    }

    public Function1<? super Content, Unit> getOnPlayClick() {
        return onPlayClick;
    }

    @org.jetbrains.annotations.Nullable
    public Function1<? super Content, Unit> getOnEditClick() {
        return onEditClick;
    }

    @Override
    public GeneratedPlayableContentModel onEditClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onEditClick) {
        // Nullable. Unlike the other callbacks, equals compares it by value.
        onMutation();
        this.onEditClick = onEditClick;
        return this;
    }

    /**
     * Here the getter has a get prefix and reads the field directly.
     */
    public Function1<? super Content, Unit> getOnContentSelected() {
        return onContentSelected;
    }

    @Override
    public GeneratedPlayableContentModel onContentSelected(
            Function1<? super Content, Unit> onContentSelected) {
        onMutation();
        // Assigned straight to the field, with no base class setter in between.
        this.onContentSelected = onContentSelected;
        return this;
    }

    @Override
    public GeneratedPlayableContentModel setOnModelBoundListener(
            OnModelBoundListener<GeneratedPlayableContentModel, View> onModelBoundListener) {
        // Listener setters also call onMutation, because a listener's presence counts in hashCode.
        onMutation();
        this.onModelBoundListener_Epoxy = onModelBoundListener;
        return this;
    }

    @Override
    public GeneratedPlayableContentModel setOnModelUnboundListener(
            OnModelUnboundListener<GeneratedPlayableContentModel, View> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_Epoxy = onModelUnboundListener;
        return this;
    }

    @Override
    public GeneratedPlayableContentModel setOnModelVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<GeneratedPlayableContentModel, View> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_Epoxy = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        OnModelVisibilityStateChangedListener<GeneratedPlayableContentModel, View> listener = onModelVisibilityStateChangedListener_Epoxy;
        if (listener != null) {
            // The listener gets the model first, then the view, then the state, which is a
            // different order from this method's parameters.
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    @Override
    public GeneratedPlayableContentModel setOnModelVisibilityChangedListener(
            OnModelVisibilityChangedListener<GeneratedPlayableContentModel, View> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_Epoxy = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, View view) {
        OnModelVisibilityChangedListener<GeneratedPlayableContentModel, View> listener = onModelVisibilityChangedListener_Epoxy;
        if (listener != null) {
            // Passes the four measurements on unchanged and moves the view to second place.
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public GeneratedPlayableContentModel reset() {
        // Clears the listeners and properties, then calls super.reset. No onMutation call is made
        // here.
        onModelBoundListener_Epoxy = null;
        onModelUnboundListener_Epoxy = null;
        onModelVisibilityStateChangedListener_Epoxy = null;
        onModelVisibilityChangedListener_Epoxy = null;
        content = null;
        // Uses false, the primitive's empty value, since editMode cannot hold null.
        editMode = false;
        onPlayClick = null;
        onDownloadClick = null;
        download = null;
        onEditClick = null;
        onContentSelected = null;
        super.reset();
        return this;
    }



    @Override
    public void unbind(View object) {
        // The base unbind runs before the listener, so the listener sees the view after the base
        // class has unbound it.
        super.unbind(object);
        OnModelUnboundListener<GeneratedPlayableContentModel, View> listener = onModelUnboundListener_Epoxy;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public GeneratedPlayableContentModel show() {
        show(true);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // stored directly on the base model
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // Prints content, editMode and download through their getters; callbacks and listeners are
        // left out, and the base class's text is appended.
        return "PlayableContentModel_{"
                + "content="
                + getContent()
                + ", editMode="
                + isEditMode()
                + ", download="
                + getDownload()
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also accepts subclasses; super.equals then compares the base state.
        if (!(o instanceof GeneratedPlayableContentModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GeneratedPlayableContentModel that = (GeneratedPlayableContentModel) o;
        // Listeners match if both are set or both are null, so two different listener objects
        // still compare equal.
        if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
            return false;
        }
        if ((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_Epoxy == null) != (that.onModelVisibilityChangedListener_Epoxy == null)) {
            return false;
        }
        // Content is compared with equals; two nulls match.
        if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
            return false;
        }
        // A primitive compare, so true and false always differ.
        if (isEditMode() != that.isEditMode()) {
            return false;
        }
        if ((getOnPlayClick() == null) != (that.getOnPlayClick() == null)) {
            return false;
        }
        // Checked by presence only, like onPlayClick.
        if ((getOnDownloadClick() == null) != (that.getOnDownloadClick() == null)) {
            return false;
        }
        if (getDownload() != null ? !getDownload().equals(that.getDownload()) : that.getDownload() != null) {
            return false;
        }
        // Compared with the callback's own equals, so two distinct lambda instances usually make
        // the models differ.
        if (getOnEditClick() != null ? !getOnEditClick().equals(that.getOnEditClick()) : that.getOnEditClick() != null) {
            return false;
        }
        return (getOnContentSelected() == null) == (that.getOnContentSelected() == null);
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result = 31 * result + part. For example, if super.hashCode()
        // is 0 and only the bound listener is set, result runs 1, 31, 961, 29791 and so on; int
        // overflow wraps without error.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        // Edit mode adds 1 or 0, the same way the presence checks do, which keeps the hash in line
        // with the primitive compare in equals.
        result = 31 * result + (isEditMode() ? 1 : 0);
        result = 31 * result + (getOnPlayClick() != null ? 1 : 0);
        result = 31 * result + (getOnDownloadClick() != null ? 1 : 0);
        result = 31 * result + (getDownload() != null ? getDownload().hashCode() : 0);
        result = 31 * result + (getOnEditClick() != null ? getOnEditClick().hashCode() : 0);
        result = 31 * result + (getOnContentSelected() != null ? 1 : 0);
        return result;
    }
}
