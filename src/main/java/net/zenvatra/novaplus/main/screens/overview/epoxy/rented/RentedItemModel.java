/*
 * Wraps one RentedItem as an Epoxy row. Callers set it up through chained setters, and each
 * listener or data setter calls onMutation before writing its field. Epoxy then calls addTo,
 * handlePreBind, handlePostBind, the visibility hooks and unbind on it, and each hook fires its
 * listener only when that listener is non-null. addTo records the model for debug validation, and
 * both bind hooks call validateStateHasNotChangedSinceAdded, so every setter must run before the
 * model is added to a controller. equals and hashCode compare the item by value but the callbacks
 * only by whether they are set.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.rented;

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
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.RentedItem;

/**
 * Epoxy model for a single rented item.
 */
public class RentedItemModel extends RentedItemModelBase implements GeneratedModel<View>, RentedItemModelBuilder {
    /**
     * Optional lifecycle callbacks fired from the hooks below, and skipped when null. They count
     * in equals and hashCode only as set or unset, and reset clears all four.
     */
    public OnModelBoundListener<RentedItemModel, View> boundListener;
    public OnModelUnboundListener<RentedItemModel, View> unbindListener;
    public OnModelVisibilityStateChangedListener<RentedItemModel, View> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<RentedItemModel, View> visibilityChangedListener;

    public RentedItemModel() {
        super(0);
    }

    /**
     * Runs after the view is bound. The bound listener gets the model, view and position first,
     * and only then is the state check made, so any change the listener makes is still covered by
     * that check.
     */
    public void handlePostBind(View view, int position) {
        OnModelBoundListener<RentedItemModel, View> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, view, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails the bind if a setter changed the model between addTo and this point; the message names
     * that window.
     */
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * hide() and show() both go through show(boolean): hide() passes false and show() passes true,
     * and each returns this model for chaining.
     */
    public RentedItemModel hide() {
        show(false);
        return this;
    }

    public RentedItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * super.addTo attaches the model first, and addWithDebugValidation then records its current
     * state. The bind-time checks compare against that record, so a setter called after this line
     * breaks the match.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public RentedItemModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public RentedItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RentedItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public RentedItemModel id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    /**
     * Calls super.id rather than this.id because id(Number[]) below forwards back into setIds;
     * routing through this.id here would recurse without end.
     */
    @Override
    public RentedItemModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RentedItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Like every listener and data setter in this class, calls onMutation before writing the field
     * so that Epoxy's validation can catch a change made after the model was added.
     */
    public RentedItemModel setOnBoundListener(OnModelBoundListener<RentedItemModel, View> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    /**
     * onContentClick is declared in RentedItemModelBase; equals and hashCode see only whether it
     * is set.
     */
    @org.jetbrains.annotations.Nullable
    public Function1<? super Content, Unit> getOnContentClick() {
        return this.onContentClick;
    }

    @Override
    public RentedItemModel setOnContentClick(@org.jetbrains.annotations.Nullable Function1<? super Content, Unit> listener) {
        onMutation();
        this.onContentClick = listener;
        return this;
    }

    public RentedItemModel setOnUnbindListener(OnModelUnboundListener<RentedItemModel, View> listener) {
        onMutation();
        this.unbindListener = listener;
        return this;
    }

    public RentedItemModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<RentedItemModel, View> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    /**
     * Hands the visible fractions and pixel sizes to the listener, reordered so that the model and
     * view come first.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        OnModelVisibilityChangedListener<RentedItemModel, View> l = this.visibilityChangedListener;
        if (l != null) {
            l.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public RentedItemModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<RentedItemModel, View> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, View view) {
        OnModelVisibilityStateChangedListener<RentedItemModel, View> l = this.visibilityStateChangedListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, view, state);
        }
    }

    /**
     * The base unbind runs before the unbind listener, so the listener sees the view only after
     * the base class is done with it.
     */
    @Override
    public void unbind(View holder) {
        super.unbind(holder);
        OnModelUnboundListener<RentedItemModel, View> l = this.unbindListener;
        if (l != null) {
            l.onModelUnbound(this, holder);
        }

    }

    public RentedItem getRentedItem() {
        return this.rentedItem;
    }

    /**
     * A RentedItem that is not equal to the old one changes hashCode, so Epoxy's diffing treats
     * the row as changed. An equal item leaves the row as it was.
     */
    public RentedItemModel setRentedItem(RentedItem rentedItem) {
        onMutation();
        this.rentedItem = rentedItem;
        return this;
    }

    /**
     * Nulls the four listeners, the item and the click callback, then lets super.reset clear the
     * base state, so a reused model starts empty.
     */
    public RentedItemModel reset() {
        this.boundListener = null;
        this.unbindListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.rentedItem = null;
        this.onContentClick = null;
        super.reset();
        return this;
    }

    public RentedItemModel show() {
        show(true);
        return this;
    }

    public RentedItemModel show(boolean hide) {
        super.show(hide);
        return this;
    }

    /**
     * Routes through setSpanSizeCallback, which calls super.spanSizeOverride, so the two methods
     * never call each other in a loop.
     */
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return this.setSpanSizeCallback(spanSizeCallback);
    }

    public RentedItemModel setSpanSizeCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public EpoxyModel id(@Nullable Number[] ids) {
        return this.setIds(ids);
    }

    /**
     * The builder-interface names from here on are aliases: each forwards to the matching layout
     * or id overload and returns the same instance, typed as the builder.
     */
    public RentedItemModelBuilder setLayout(@LayoutRes int layoutRes) {
        return this.layout(layoutRes);
    }

    public RentedItemModelBuilder setIdPair(long id, long id2) {
        return this.id(id, id2);
    }

    public RentedItemModelBuilder setStringId(@Nullable CharSequence key) {
        return this.id(key);
    }

    public RentedItemModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
        return this.id(key, keys);
    }

    public RentedItemModelBuilder setItemId(long id) {
        return this.id(id);
    }

    public RentedItemModelBuilder setStringIdWithHash(@Nullable CharSequence key, long id) {
        return this.id(key, id);
    }

    public String toString() {
        return "CarouselRentedItemModel_{rentedItem=" + this.rentedItem + "}" + super.toString();
    }

    /**
     * Only the base state and rentedItem are compared by value; the listeners and onContentClick
     * count only as null or non-null. So two models with equal items whose click callbacks are
     * different lambdas are still equal, and Epoxy does not rebind for a changed lambda alone.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RentedItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RentedItemModel that = (RentedItemModel) o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                RentedItem item = this.rentedItem;
                if (item != null) {
                    if (!item.equals(that.rentedItem)) {
                        return false;
                    }
                } else if (that.rentedItem != null) {
                    return false;
                }

                if ((this.onContentClick == null) != (that.onContentClick == null)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Mirrors equals by folding the base hash with factor 31, adding 1 per callback that is set
     * and adding the item's hash. With base hash h, no listeners, no item and a click callback,
     * the result is h·31^6 + 1, with int overflow wrapping.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.rentedItem != null ? this.rentedItem.hashCode() : 0);
        result = 31 * result + (this.onContentClick == null ? 0 : 1);
        return result;
    }
}
