/*
 * Epoxy model for a section that holds a list of ContentItem entries, an optional ContentFilter
 * and two callbacks, one taking a Content and one taking a ContentFilter. Each setter for these
 * values and for the four Epoxy listeners calls i1() before storing its value and returns this, so
 * calls chain through FutureContentSectionModelBuilder. The id and layout overloads forward to the
 * inherited Y0, Z0, a1, b1, c1, d1 and g1. K0 adds the model to an EpoxyController, the I, C0, l1,
 * m1 and t1 overrides pass bind, visibility and unbind events to the optional listeners, and
 * equals and hashCode compare data by value but callbacks only by whether they are set.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.futurecontent;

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
import net.zenvatra.novaplus.main.model.overview.futurecontent.ContentFilter;
import net.zenvatra.novaplus.main.model.overview.futurecontent.ContentItem;

import org.jetbrains.annotations.NotNull;

public class FutureContentSectionModel2 extends FutureContentSectionModel implements GeneratedModel<View>, FutureContentSectionModelBuilder {
    /**
     * Optional Epoxy listeners, where null means no listener. They are set through onBind,
     * onUnbind, onVisibilityStateChanged and onVisibilityChanged, cleared by n1, and count in
     * equals and hashCode only by whether they are null.
     */
    public OnModelBoundListener<FutureContentSectionModel2, View> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<FutureContentSectionModel2, View> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<FutureContentSectionModel2, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<FutureContentSectionModel2, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public FutureContentSectionModel2() {
        super();
    }

    @Override
    public void K0(EpoxyController controller) {
        // The model is registered with the controller through addInternal before L0 is called with
        // that same controller.
        controller.addInternal(this);
        L0(controller);
    }

    @org.jetbrains.annotations.Nullable
    public Function1<? super Content, Unit> getOnContentClickListener() {
        return this.onContentClickListener;
    }

    @NotNull
    public Function1<? super ContentFilter, Unit> getOnContentFiltersChangedListener() {
        return this.onContentFiltersChangedListener;
    }

    @org.jetbrains.annotations.Nullable
    public ContentFilter getContentFilters3() {
        return this.contentFilters;
    }

    /**
     * The filter may be null. equals compares it with equals, so two models that differ only in
     * their filter are unequal.
     */
    @Override
    public FutureContentSectionModel2 setContentFilters3(@org.jetbrains.annotations.Nullable ContentFilter contentFilter) {
        i1();
        this.contentFilters = contentFilter;
        return this;
    }

    /**
     * Delegates to the inherited q1 and narrows the return type so chaining keeps this class's
     * type. W0 calls it with false and p1 with true.
     */
    @Override
    public FutureContentSectionModel2 q1(boolean z) {
        super.q1(z);
        return this;
    }

    /**
     * Called once the view is bound. The bound listener, if any, gets the model, view and position
     * i first, and the state check runs after it, so a listener that changes the model here fails
     * the check with the "during the bind call" message.
     */
    @Override
    public void I(View view, int i) {
        OnModelBoundListener listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, view, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void C0(EpoxyViewHolder holder, View view, int i) {
        // Only checks that the model has not changed since it was added to the controller. The
        // holder and view are not used.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public FutureContentSectionModel2 W0() {
        q1(false);
        return this;
    }

    @Override
    public FutureContentSectionModel2 Y0(long j) {
        super.Y0(j);
        return this;
    }

    @Override
    public FutureContentSectionModel2 Z0(long j, long j2) {
        super.Z0(j, j2);
        return this;
    }

    @Override
    public FutureContentSectionModel2 a1(@Nullable CharSequence charSequence) {
        super.a1(charSequence);
        return this;
    }

    @Override
    public FutureContentSectionModel2 b1(@Nullable CharSequence charSequence, long j) {
        super.b1(charSequence, j);
        return this;
    }

    @Override
    public FutureContentSectionModel2 c1(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.c1(charSequence, charSequenceArr);
        return this;
    }

    /**
     * Calls the inherited d1 through super, because this class's own d1 override calls back into
     * this method. Without super the two methods would call each other without end.
     */
    @Override
    public FutureContentSectionModel2 id(@Nullable Number... numberArr) {
        super.d1(numberArr);
        return this;
    }

    public List<ContentItem> getItems3() {
        return this.items;
    }

    @Override
    public FutureContentSectionModel2 items3(List<ContentItem> list) {
        i1();
        this.items = list;
        return this;
    }

    @Override
    public FutureContentSectionModel2 g1(@LayoutRes int i) {
        super.g1(i);
        return this;
    }

    /**
     * The id overloads map one to one onto the inherited setters: id(long) to Y0, id(long, long)
     * to Z0, id(CharSequence) to a1, id(CharSequence, long) to b1 and id(CharSequence,
     * CharSequence[]) to c1. Each returns this, typed as the builder.
     */
    @Override
    public FutureContentSectionModelBuilder id(long j) {
        return Y0(j);
    }

    @Override
    public EpoxyModel d1(@Nullable Number[] numberArr) {
        // A d1 call is routed through id(Number...), which calls super.d1. A d1 call and an id
        // call therefore reach the same inherited method, and both return this.
        return id(numberArr);
    }

    @Override
    public FutureContentSectionModel2 onBind(OnModelBoundListener<FutureContentSectionModel2, View> listener) {
        i1();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FutureContentSectionModel2 onContentClickListener(@org.jetbrains.annotations.Nullable Function1<? super Content, Unit> listener) {
        i1();
        this.onContentClickListener = listener;
        return this;
    }

    /**
     * Requires super.equals to hold first. items and contentFilters are then compared with equals,
     * where two nulls match but null against a value does not, and every listener is compared only
     * by null-ness. Two models with different lambda instances as click callbacks still compare
     * equal. Example: with the same items and filters, a model with onBind set and one without
     * return false at the first listener check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FutureContentSectionModel2)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FutureContentSectionModel2 futureContentSectionModel2 = (FutureContentSectionModel2) obj;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (futureContentSectionModel2.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (futureContentSectionModel2.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (futureContentSectionModel2.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (futureContentSectionModel2.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        List list = this.items;
        if (list == null ? futureContentSectionModel2.items != null : !list.equals(futureContentSectionModel2.items)) {
            return false;
        }
        if ((this.onContentClickListener == null) != (futureContentSectionModel2.onContentClickListener == null)) {
            return false;
        }
        ContentFilter contentFilter = this.contentFilters;
        if (contentFilter == null ? futureContentSectionModel2.contentFilters != null : !contentFilter.equals(futureContentSectionModel2.contentFilters)) {
            return false;
        }
        return (this.onContentFiltersChangedListener == null) == (futureContentSectionModel2.onContentFiltersChangedListener == null);
    }

    @Override
    public FutureContentSectionModelBuilder id(@Nullable CharSequence charSequence) {
        return a1(charSequence);
    }

    @Override
    public FutureContentSectionModelBuilder id(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        return c1(charSequence, charSequenceArr);
    }

    @Override
    public FutureContentSectionModelBuilder id(long j, long j2) {
        return Z0(j, j2);
    }

    /**
     * Follows equals field by field in the same order, multiplying by 31 between terms. A listener
     * adds 1 when set and 0 when null, and items and contentFilters add their own hashCode or 0.
     * Example: with super.hashCode() at 0 and only onContentFiltersChangedListener set, every step
     * stays 0 until the last term, which gives 1. A field added to equals needs a matching term
     * here.
     */
    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = ((((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.items != null ? this.items.hashCode() : 0)) * 31;
        // i becomes 1 only when onContentClickListener is set, which matches its null-ness test in
        // equals.
        if (this.onContentClickListener != null) {
            i = 1;
        }
        hashCode = (hashCode + i) * 31;
        ContentFilter contentFilter = this.contentFilters;
        hashCode = (hashCode + (contentFilter != null ? contentFilter.hashCode() : 0)) * 31;
        return hashCode + (this.onContentFiltersChangedListener == null ? 0 : 1);
    }

    @Override
    public FutureContentSectionModel2 onUnbind(OnModelUnboundListener<FutureContentSectionModel2, View> listener) {
        i1();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public FutureContentSectionModelBuilder id(@Nullable CharSequence charSequence, long j) {
        return b1(charSequence, j);
    }

    @Override
    public FutureContentSectionModel2 onVisibilityChanged(OnModelVisibilityChangedListener<FutureContentSectionModel2, View> listener) {
        i1();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void l1(float f, float f2, int i, int i2, View view) {
        // The listener receives the model and view, followed by the two float and two int values
        // in the order they arrive. Nothing happens when no listener is set.
        OnModelVisibilityChangedListener listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, f, f2, i, i2);
        }
    }

    @Override
    public FutureContentSectionModelBuilder layout(@LayoutRes int i) {
        return g1(i);
    }

    @Override
    public FutureContentSectionModel2 onContentFiltersChangedListener(@NotNull Function1<? super ContentFilter, Unit> listener) {
        // Stores the value through setOnContentFiltersChangedListener instead of writing a field,
        // after i1 as in the other setters.
        i1();
        setOnContentFiltersChangedListener(listener);
        return this;
    }

    @Override
    public FutureContentSectionModel2 onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FutureContentSectionModel2, View> listener) {
        i1();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EpoxyModel s1(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        // s1 and spanSizeOverride both end by storing the callback in the inherited field j_3. s1
        // returns the model typed as a plain EpoxyModel.
        return spanSizeOverride(callback);
    }

    @Override
    public void m1(int i, View view) {
        // Passes the visibility state int i, with the model and view, to the state listener if one
        // is set.
        OnModelVisibilityStateChangedListener listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, i);
        }
    }

    @Override
    public FutureContentSectionModel2 n1() {
        // Sets the four listeners, items, the content click listener and the filters to null, and
        // clears the filters-changed listener through its setter. The inherited n1 runs last, and
        // returning this lets the reset model be filled again by chaining.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.items = null;
        this.onContentClickListener = null;
        this.contentFilters = null;
        setOnContentFiltersChangedListener(null);
        super.n1();
        return this;
    }

    @Override
    public FutureContentSectionModel2 p1() {
        // Calls q1 with true, the counterpart of W0.
        q1(true);
        return this;
    }

    @Override
    public FutureContentSectionModel2 spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        // Assigns j_3 and returns this without calling i1 first.
        this.j_3 = callback;
        return this;
    }

    @Override
    public String toString() {
        // The label reads FutureContentSectionModel_ and lists only items and contentFilters, then
        // the inherited toString is appended. Listeners are left out.
        return "FutureContentSectionModel_{items=" + this.items + ", contentFilters=" + this.contentFilters + "}" + super.toString();
    }

    @Override
    public void t1(View view) {
        // The inherited t1 returns before the unbound listener is called, so the listener runs
        // last with the same view.
        super.t1(view);
        OnModelUnboundListener listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }
}
