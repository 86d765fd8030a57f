/*
 * Holds one WatchingContentItem and three callbacks that each take a Content value, and adds the
 * chained setters, lifecycle hooks and equality that Epoxy uses to diff and bind the row. Each
 * setter calls onMutation before it writes a field and returns this, so calls can be chained
 * inside a controller's build. addTo records the model's state when it is added, and handlePreBind
 * and handlePostBind check it again. The bound, unbound and visibility listeners stored here fire
 * from the matching hooks. equals and hashCode compare the item by value but compare the callbacks
 * only by whether they are set.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.watching;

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

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.WatchingContentItem;

public class WatchingItemModel
        extends WatchingItemBaseModel
        implements GeneratedModel<View>, WatchingItemModelBuilder {

    /**
     * Each listener field stays null until its builder method sets it. Every hook checks for null,
     * so an unset listener is skipped, and reset clears all four fields.
     */
    public OnModelBoundListener<WatchingItemModel, View> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<WatchingItemModel, View> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<WatchingItemModel, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<WatchingItemModel, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public WatchingItemModel() {
        super(0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo adds the model to the controller first. addWithDebugValidation then records
        // the model's hash code at add time, which is the baseline that the pre-bind and post-bind
        // checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(View object, int position) {
        // The bound listener runs once the view is bound and receives the adapter position. The
        // check that follows catches a listener that changed the model during bind, because the
        // hash would then differ from the one recorded in addTo.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBoundModel,
                   View viewToBind, int position) {
        // Runs before binding. If any field that feeds hashCode changed after addTo, the recorded
        // hash no longer matches and Epoxy reports it with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * The cast still dispatches to the show(boolean) override below, so hide returns this typed as
     * WatchingItemModel for chaining.
     */
    @Override
    public WatchingItemModel hide() {
        ((EpoxyModel) this).show(false);
        return this;
    }

    /**
     * Each id overload forwards to EpoxyModel and only narrows the return type, so builder chains
     * keep the WatchingItemModel type.
     */
    @Override
    public WatchingItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public WatchingItemModel id(long id, long hashCode) {
        super.id(id, hashCode);
        return this;
    }

    @Override
    public WatchingItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public WatchingItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public WatchingItemModel id(@Nullable CharSequence key, @Nullable CharSequence... additionalKeys) {
        super.id(key, additionalKeys);
        return this;
    }

    @Override
    public WatchingItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public WatchingItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public WatchingItemModel onBind(OnModelBoundListener<WatchingItemModel, View> onModelBoundListener_epoxyGeneratedModel_) {
        // onMutation runs before the write, so a model that is already added to a controller is
        // rejected before any field changes.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel_;
        return this;
    }

    public Function1<? super Content, Unit> getOnPlayClick() {
        return onPlayClick;
    }

    @Override
    public WatchingItemModel onPlayClick(Function1<? super Content, Unit> onPlayClick) {
        onMutation();
        this.onPlayClick = onPlayClick;
        return this;
    }

    public Function1<? super Content, Unit> getOnMoreClick() {
        return onMoreClick;
    }

    @Override
    public WatchingItemModel onMoreClick(Function1<? super Content, Unit> onMoreClick) {
        onMutation();
        this.onMoreClick = onMoreClick;
        return this;
    }

    public Function1<? super Content, Unit> getOnDetailClick() {
        return onDetailClick;
    }

    @Override
    public WatchingItemModel onDetailClick(Function1<? super Content, Unit> onDetailClick) {
        onMutation();
        this.onDetailClick = onDetailClick;
        return this;
    }

    @Override
    public WatchingItemModel onUnbind(OnModelUnboundListener<WatchingItemModel, View> onModelUnboundListener_epoxyGeneratedModel_) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel_;
        return this;
    }

    @Override
    public WatchingItemModel onVisibilityChanged(OnModelVisibilityChangedListener<WatchingItemModel, View> onModelVisibilityChangedListener_epoxyGeneratedModel_) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel_;
        return this;
    }



    /**
     * Forwards the visible percentages and pixel sizes to the stored listener, with the model and
     * view moved to the front of the argument list.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public WatchingItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<WatchingItemModel, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel_) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel_;
        return this;
    }

    /**
     * Receives the new visibility state as an int and forwards it, together with this model and
     * the view, to the stored state listener.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
    }


    @Override
    public WatchingItemModel reset() {
        // Clears every field this class owns before super.reset, so a reused model starts with no
        // item, no callbacks and no listeners.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        watchingItem = null;
        onMoreClick = null;
        onPlayClick = null;
        onDetailClick = null;

        super.reset();
        return this;
    }


    @Override
    public WatchingItemModel show() {
        ((EpoxyModel) this).show(true);
        return this;
    }

    @Override
    public int hashCode() {
        // Callbacks and listeners add only 1 or 0 for set or unset, while watchingItem adds its
        // own hashCode. Example: with base hash h, no listeners, an item hashing to 7 and all
        // three clicks set, the steps reach 31^5·h+7, then 31^6·h+218, 31^7·h+6759 and
        // 31^8·h+209530, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (watchingItem != null ? watchingItem.hashCode() : 0);
        result = 31 * result + (onMoreClick != null ? 1 : 0);
        result = 31 * result + (onPlayClick != null ? 1 : 0);
        result = 31 * result + (onDetailClick != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Uses the same rules as hashCode. Two models that differ only in their lambda instances
        // are equal, so Epoxy does not rebind the row for that alone.
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchingItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WatchingItemModel that = (WatchingItemModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe comparison: two null items match, but a null item and a non-null item do not.
        if (watchingItem != null ? !watchingItem.equals(that.watchingItem) : that.watchingItem != null) {
            return false;
        }
        if ((onMoreClick == null) != (that.onMoreClick == null)) {
            return false;
        }
        if ((onPlayClick == null) != (that.onPlayClick == null)) {
            return false;
        }
        return (onDetailClick == null) == (that.onDetailClick == null);
    }


    /**
     * Both show() and hide() end up here through their casts.
     */
    @Override
    public WatchingItemModel show(boolean shouldShow) {
        super.show(shouldShow);
        return this;
    }


    @Override
    public WatchingItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public WatchingContentItem getWatchingItem() {
        return watchingItem;
    }


    @Override
    public WatchingItemModel watchingItem(WatchingContentItem watchingItem) {
        // watchingItem counts in equals and hashCode by value, so setting it after the model is
        // added makes the pre-bind and post-bind checks fail.
        onMutation();
        this.watchingItem = watchingItem;
        return this;
    }


    @Override
    public String toString() {
        // Prints only watchingItem, leaving out the callbacks and listeners, and appends the base
        // class's text.
        return "WatchingItemModel_{"
                + "watchingItem=" + watchingItem
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(View view) {
        // The base unbinding runs first, so the unbound listener sees the view only after
        // super.unbind has finished with it.
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
    }
}
