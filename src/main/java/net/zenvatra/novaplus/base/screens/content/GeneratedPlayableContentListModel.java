/*
 * Builds an Epoxy model for a list of playable content. Callers chain setters for the list, the
 * downloads and the click callbacks, then add the model to a controller. Epoxy then drives the
 * bind, visibility and unbind hooks, and each hook forwards to an optional listener held in this
 * class. handlePreBind and handlePostBind check that the model has not changed since it was added.
 * equals and hashCode compare the list, the downloads and onEditClick by value, but the other
 * callbacks and the listeners only by whether they are set. reset clears every field so the
 * instance can be reused.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

/**
 * Model for a list of playable content. Every property setter calls onMutation() before writing. Setters
 * return this, so chained calls keep the generated type.
 */
public class GeneratedPlayableContentListModel extends PlayableContentListModel
        implements GeneratedModel<View>, PlayableContentListModelBuilder {
    /**
     * Optional. handlePostBind calls it after the view is bound, and only whether it is set counts
     * in equals and hashCode.
     */
    public OnModelBoundListener<GeneratedPlayableContentListModel, View> onModelBoundListener_Epoxy;

    /**
     * Optional. unbind calls it after the base class has unbound the view.
     */
    public OnModelUnboundListener<GeneratedPlayableContentListModel, View> onModelUnboundListener_Epoxy;

    /**
     * Optional receiver for onVisibilityStateChanged; while it is null the state change is
     * dropped.
     */
    public OnModelVisibilityStateChangedListener<GeneratedPlayableContentListModel, View> onModelVisibilityStateChangedListener_Epoxy;

    /**
     * Optional receiver for onVisibilityChanged; while it is null the measurements are dropped.
     */
    public OnModelVisibilityChangedListener<GeneratedPlayableContentListModel, View> onModelVisibilityChangedListener_Epoxy;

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

    /**
     * Returns the stored reference itself, so changes to the returned list show up in this model.
     */
    public List<Content> getContentList() {
        return contentList;
    }

    @Override
    public GeneratedPlayableContentListModel contentList(List<Content> contentList) {
        // onMutation runs before the write, so a change to a model already added to a controller
        // is caught before its state moves.
        onMutation();
        // Stored by reference: later edits to the caller's list also change this model, and equals
        // compares the list element by element.
        this.contentList = contentList;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public List<Download> getDownloads() {
        return downloads;
    }

    @Override
    public GeneratedPlayableContentListModel downloads(
            @org.jetbrains.annotations.Nullable List<Download> downloads) {
        onMutation();
        this.downloads = downloads;
        return this;
    }

    /**
     * The bound listener, if set, gets the view and position before validateStateHasNotChangedSinceAdded is called with the same
     * position.
     */
    @Override
    public void handlePostBind(View view, int i) {
        // Read into a local once, so the null check and the call use the same reference.
        OnModelBoundListener<GeneratedPlayableContentListModel, View> listener = onModelBoundListener_Epoxy;
        if (listener != null) {
            listener.onModelBound(this, view, i);
        }
        // Runs after the listener, so any change made during binding, including one made by the
        // listener, is checked here.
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
    public GeneratedPlayableContentListModel hide() {
        show(false);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel id(long id) {
        // Only the return type changes; the base class sets the id itself.
        super.id(id);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    /**
     * Must call super.id: a plain id(...) here would call this method again without end.
     */
    @Override
    public GeneratedPlayableContentListModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel layout(
            @LayoutRes int layoutRes) {
        // No onMutation call here; any check is left to the base layout method.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel onPlayClick(
            Function1<? super Content, Unit> onPlayClick) {
        // Has no nullability annotation, unlike onEditClick, and equals only checks whether it is
        // set.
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
    public GeneratedPlayableContentListModel onEditClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onEditClick) {
        // Nullable. Unlike the other callbacks, it is compared with equals, so replacing it with a
        // different lambda can make the model differ.
        onMutation();
        this.onEditClick = onEditClick;
        return this;
    }

    @org.jetbrains.annotations.NotNull
    public Function1<? super Content, Unit> onContentSelected() {
        return onContentSelected;
    }

    @Override
    public GeneratedPlayableContentListModel onContentSelected(
            @org.jetbrains.annotations.NotNull Function1<? super Content, Unit> onContentSelected) {
        onMutation();
        // Writes through the base class setter rather than assigning the field, unlike the other
        // properties here.
        setOnContentSelected(onContentSelected);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel setOnModelBoundListener(
            OnModelBoundListener<GeneratedPlayableContentListModel, View> onModelBoundListener) {
        // Listener setters also call onMutation, because a listener's presence counts in hashCode
        // and would otherwise change the hash after the model is added.
        onMutation();
        this.onModelBoundListener_Epoxy = onModelBoundListener;
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel setOnModelUnboundListener(
            OnModelUnboundListener<GeneratedPlayableContentListModel, View> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_Epoxy = onModelUnboundListener;
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel setOnModelVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<GeneratedPlayableContentListModel, View> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_Epoxy = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        OnModelVisibilityStateChangedListener<GeneratedPlayableContentListModel, View> listener = onModelVisibilityStateChangedListener_Epoxy;
        if (listener != null) {
            // The argument order differs from this method's own: the listener gets the model
            // first, then the view, then the state.
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    @Override
    public GeneratedPlayableContentListModel setOnModelVisibilityChangedListener(
            OnModelVisibilityChangedListener<GeneratedPlayableContentListModel, View> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_Epoxy = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, View view) {
        OnModelVisibilityChangedListener<GeneratedPlayableContentListModel, View> listener = onModelVisibilityChangedListener_Epoxy;
        if (listener != null) {
            // Passes all four measurements on unchanged and moves the view to second place.
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public GeneratedPlayableContentListModel reset() {
        // Clears the listeners and every property, then calls super.reset. No onMutation call is
        // made here.
        onModelBoundListener_Epoxy = null;
        onModelUnboundListener_Epoxy = null;
        onModelVisibilityStateChangedListener_Epoxy = null;
        onModelVisibilityChangedListener_Epoxy = null;
        contentList = null;
        onPlayClick = null;
        downloads = null;
        onEditClick = null;
        // Cleared through the same base class setter that onContentSelected uses.
        setOnContentSelected(null);
        super.reset();
        return this;
    }



    @Override
    public void unbind(View object) {
        // The base unbind runs before the listener, so the listener sees the view after the base
        // class has unbound it.
        super.unbind(object);
        OnModelUnboundListener<GeneratedPlayableContentListModel, View> listener = onModelUnboundListener_Epoxy;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public GeneratedPlayableContentListModel show() {
        show(true);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // stored directly on the base model
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        // Prints only contentList and downloads; callbacks and listeners are left out, and the
        // base class's text is appended after the closing brace.
        return "PlayableContentListModel_{"
                + "contentList="
                + contentList
                + ", downloads="
                + downloads
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof also accepts subclasses; super.equals then compares the base state.
        if (!(o instanceof GeneratedPlayableContentListModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GeneratedPlayableContentListModel that = (GeneratedPlayableContentListModel) o;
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
        // A null list and an empty one differ; two lists with equal elements in the same order
        // match.
        if (contentList != null ? !contentList.equals(that.contentList) : that.contentList != null) {
            return false;
        }
        // Checked by presence only, like the listeners.
        if ((getOnPlayClick() == null) != (that.getOnPlayClick() == null)) {
            return false;
        }
        if (downloads != null ? !downloads.equals(that.downloads) : that.downloads != null) {
            return false;
        }
        // Compared with the callback's own equals, so two distinct lambda instances usually make
        // the models differ.
        if (getOnEditClick() != null ? !getOnEditClick().equals(that.getOnEditClick()) : that.getOnEditClick() != null) {
            return false;
        }
        // Calls the getter form of onContentSelected, not the setter.
        return (onContentSelected() == null) == (that.onContentSelected() == null);
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result = 31 * result + part, and presence-only fields add 1
        // or 0, which keeps the hash in line with equals. For example, if super.hashCode() is 0
        // and only the bound listener is set, result runs 1, 31, 961, 29791 and so on; int
        // overflow wraps without error.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (contentList != null ? contentList.hashCode() : 0);
        result = 31 * result + (getOnPlayClick() != null ? 1 : 0);
        result = 31 * result + (downloads != null ? downloads.hashCode() : 0);
        // Uses the callback's own hashCode, matching the equals test above.
        result = 31 * result + (getOnEditClick() != null ? getOnEditClick().hashCode() : 0);
        result = 31 * result + (onContentSelected() != null ? 1 : 0);
        return result;
    }
}
