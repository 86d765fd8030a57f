/*
 * Epoxy model for the rented section. It holds a list of RentedItem rows, a nullable
 * ContentFilter, a content-click callback, a filter-change callback and four lifecycle listeners.
 * Chained setters write those fields after calling i1, and K0 passes the model to
 * controller.addInternal. I, l1, m1 and t1 each call their listener only when it is non-null.
 * equals and hashCode compare items and filters by value but callbacks only by presence, and n1
 * nulls every field before deferring to the parent.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.ContentFilter;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.RentedItem;

import org.jetbrains.annotations.NotNull;

/**
 * Epoxy model for the rented section.
 */
public class RentedSectionModel2 extends RentedSectionModel implements GeneratedModel<View>, RentedSectionModelBuilder {
    /**
     * The same listener set as RentedItemModel, typed to this class. I, l1, m1 and t1 skip any
     * that are null, and only their presence counts in equals and hashCode.
     */
    public OnModelBoundListener<RentedSectionModel2, View> boundListener;
    public OnModelUnboundListener<RentedSectionModel2, View> unbindListener;
    public OnModelVisibilityStateChangedListener<RentedSectionModel2, View> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<RentedSectionModel2, View> visibilityChangedListener;

    public RentedSectionModel2() {
        super();
    }

    /**
     * addInternal runs first, so the controller already holds this model when the parent's L0 is
     * called.
     */
    public void K0(EpoxyController controller) {
        controller.addInternal(this);
        super.L0(controller);
    }

    @org.jetbrains.annotations.Nullable
    public ContentFilter getContentFilters() {
        return this.contentFilters;
    }

    /**
     * Every data and listener setter in this class calls i1 before writing its field. The id,
     * layout, visibility and span-size helpers here do not call i1 themselves.
     */
    public RentedSectionModel2 setContentFilters(@org.jetbrains.annotations.Nullable ContentFilter contentFilters) {
        i1();
        this.contentFilters = contentFilters;
        return this;
    }

    /**
     * Gives the bound listener the model, the view and the position, then passes a message and the
     * same position to u1.
     */
    public void I(View view, int position) {
        OnModelBoundListener<RentedSectionModel2, View> l = this.boundListener;
        if (l != null) {
            l.onModelBound(this, view, position);
        }

        u1("The model was changed during the bind call.", position);
    }

    /**
     * Passes a message and the position to u1 and does nothing else.
     */
    public void C0(EpoxyViewHolder holder, View view, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * W0 and p1 call q1 with false and true respectively; q1 hands the flag to the parent and
     * returns this model for chaining.
     */
    public RentedSectionModel2 W0() {
        q1(false);
        return this;
    }

    public RentedSectionModel2 Y0(long id) {
        super.Y0(id);
        return this;
    }

    public RentedSectionModel2 Z0(long id, long id2) {
        super.Z0(id, id2);
        return this;
    }

    public RentedSectionModel2 a1(@Nullable CharSequence key) {
        super.a1(key);
        return this;
    }

    public RentedSectionModel2 b1(@Nullable CharSequence key, long id) {
        super.b1(key, id);
        return this;
    }

    public RentedSectionModel2 c1(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.c1(key, keys);
        return this;
    }

    /**
     * Calls super.d1 rather than this.d1 because the d1 override below forwards back into setIds;
     * calling this.d1 here would recurse without end.
     */
    public RentedSectionModel2 setIds(@Nullable Number... ids) {
        super.d1(ids);
        return this;
    }

    public List<RentedItem> getItems() {
        return this.items;
    }

    /**
     * equals compares items with List.equals, which depends on order. A new list of equal
     * RentedItems in the same order leaves the model equal, while the same items reordered make it
     * differ.
     */
    public RentedSectionModel2 setItems(List<RentedItem> items) {
        i1();
        this.items = items;
        return this;
    }

    public RentedSectionModel2 g1(@LayoutRes int layoutRes) {
        super.g1(layoutRes);
        return this;
    }
    /**
     * Builder-name aliases such as setItemId, setStringIds, setStringIdWithHash, setIdPair,
     * setStringId and setLayout forward to the short-named overloads and return the same instance,
     * typed as the builder.
     */
    public RentedSectionModelBuilder setItemId(long id) {
        return this.Y0(id);
    }

    public EpoxyModel d1(@Nullable Number[] ids) {
        return this.setIds(ids);
    }

    public RentedSectionModel2 setOnBoundListener(OnModelBoundListener<RentedSectionModel2, View> listener) {
        i1();
        this.boundListener = listener;
        return this;
    }

    /**
     * Reads the inherited onClick field, so this getter and setOnContentClick use a different name
     * for the same value.
     */
    @org.jetbrains.annotations.Nullable
    public Function1<? super Content, Unit> getOnContentClick() {
        return this.onClick;
    }

    /**
     * Checks run in this order: identity, type, parent equality, each listener's presence, items
     * by value, onClick's presence, contentFilters by value, then the filter-change callback's
     * presence. The first mismatch returns false. Models with the same items and filters whose
     * onClick lambdas are different but both non-null compare equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RentedSectionModel2)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RentedSectionModel2 that = (RentedSectionModel2) o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                List<RentedItem> items = this.items;
                if (items != null) {
                    if (!items.equals(that.items)) {
                        return false;
                    }
                } else if (that.items != null) {
                    return false;
                }

                if ((this.onClick == null) != (that.onClick == null)) {
                    return false;
                } else {
                    ContentFilter filters = this.contentFilters;
                    if (filters != null) {
                        if (!filters.equals(that.contentFilters)) {
                            return false;
                        }
                    } else if (that.contentFilters != null) {
                        return false;
                    }

                    // True when both filter-change callbacks are null or both are set, whatever
                    // functions they hold.
                    return (this.onContentFiltersChanged == null) != (that.onContentFiltersChanged == null) ? false : true;
                }
            }
        }
    }

    public RentedSectionModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
        return this.c1(key, keys);
    }

    public RentedSectionModelBuilder setStringIdWithHash(@Nullable CharSequence key, long id) {
        return this.b1(key, id);
    }

    public RentedSectionModelBuilder setIdPair(long id, long id2) {
        return this.Z0(id, id2);
    }

    /**
     * Folds the same eight values as equals, in the same order, with factor 31, and each callback
     * adds 1 when set. With parent hash h, an items list with hash L and nothing else set, the
     * result is (h·31^4 + L)·31^3, with int wrapping.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
        result = 31 * result + (this.onClick != null ? 1 : 0);
        result = 31 * result + (this.contentFilters != null ? this.contentFilters.hashCode() : 0);
        result = 31 * result + (this.onContentFiltersChanged == null ? 0 : 1);
        return result;
    }

    public RentedSectionModel2 setOnUnbindListener(OnModelUnboundListener<RentedSectionModel2, View> listener) {
        i1();
        this.unbindListener = listener;
        return this;
    }

    public RentedSectionModelBuilder setStringId(@Nullable CharSequence key) {
        return this.a1(key);
    }

    public RentedSectionModel2 setOnVisibilityChangedListener(OnModelVisibilityChangedListener<RentedSectionModel2, View> listener) {
        i1();
        this.visibilityChangedListener = listener;
        return this;
    }

    public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        OnModelVisibilityChangedListener<RentedSectionModel2, View> l = this.visibilityChangedListener;
        if (l != null) {
            l.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    public RentedSectionModelBuilder setLayout(@LayoutRes int layoutRes) {
        return this.g1(layoutRes);
    }

    public RentedSectionModel2 setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<RentedSectionModel2, View> listener) {
        i1();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    public void m1(int state, View view) {
        OnModelVisibilityStateChangedListener<RentedSectionModel2, View> l = this.visibilityStateChangedListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, view, state);
        }
    }

    /**
     * The parent's t1 runs before the unbind listener is told, so the listener runs after it.
     */
    public void t1(View holder) {
        super.t1(holder);
        OnModelUnboundListener<RentedSectionModel2, View> l = this.unbindListener;
        if (l != null) {
            l.onModelUnbound(this, holder);
        }

    }

    /**
     * Nulls the items, the filters, the click callback and the four listeners. The filter-change
     * callback is cleared through setOnContentFiltersChangedCallback, not by writing the field.
     * The parent's n1 runs last, and the method returns this model.
     */
    public RentedSectionModel2 n1() {
        this.boundListener = null;
        this.unbindListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.items = null;
        this.onClick = null;
        this.contentFilters = null;
        this.setOnContentFiltersChangedCallback(null);
        super.n1();
        return this;
    }

    public RentedSectionModel2 p1() {
        q1(true);
        return this;
    }

    public RentedSectionModel2 q1(boolean hide) {
        super.q1(hide);
        return this;
    }

    /**
     * Assigns the callback to the inherited field j and returns this model; s1 delegates here, so
     * this method must not call s1.
     */
    public RentedSectionModel2 setSpanSizeCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        this.j = spanSizeCallback;
        return this;
    }

    public EpoxyModel s1(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        return this.setSpanSizeCallback(spanSizeCallback);
    }

    public RentedSectionModel2 setOnContentClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> listener) {
        i1();
        this.onClick = listener;
        return this;
    }

    @NotNull
    public Function1<? super ContentFilter, Unit> getOnContentFiltersChanged() {
        return this.onContentFiltersChanged;
    }

    /**
     * Calls i1 first, then stores the function through setOnContentFiltersChangedCallback, the
     * same path n1 uses to clear it with null.
     */
    public RentedSectionModel2 setOnContentFiltersChanged(@NotNull Function1<? super ContentFilter, Unit> listener) {
        i1();
        this.setOnContentFiltersChangedCallback(listener);
        return this;
    }

    /**
     * Prints only items and contentFilters, then appends the parent's string.
     */
    public String toString() {
        return "RentedSectionModel_{items=" + this.items + ", contentFilters=" + this.contentFilters + "}" + super.toString();
    }
}
