package net.zenvatra.novaplus.main.screens.overview.epoxy.watching;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.s0;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;
import com.airbnb.epoxy.w;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.l;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.WatchingContentItem;

public class WatchingSectionModel2
        extends WatchingSectionModel
        implements s0<View>, WatchingSectionModelBuilder {

    /**
     * Each listener field stays null until its builder method sets it. The hooks skip null
     * listeners, and n1 clears all four fields.
     */
    public o1<WatchingSectionModel2, View> onModelBoundListener_epoxyGeneratedModel;
    public t1<WatchingSectionModel2, View> onModelUnboundListener_epoxyGeneratedModel;
    public v1<WatchingSectionModel2, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public u1<WatchingSectionModel2, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public WatchingSectionModel2() {
        super();
    }

    @Override
    public void K0(w controller) {
        // L0 receives the controller only after addInternal has already added this model to it.
        controller.addInternal(this);
        L0(controller);
    }

    @Override
    public void I(View object, int position) {
        // The bound listener gets the model, view and position. u1 is called after the listener,
        // with a message naming a change made during bind.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
        }
        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void C0(p0 previouslyBoundModel,
                   View viewToBind, int position) {
        // Runs before binding and passes u1 a message that names a change made between adding the
        // model and binding it.
        u1("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * The cast still dispatches to the q1 override below. W0 ignores q1's return value and returns
     * this itself, typed as WatchingSectionModel2.
     */
    @Override
    public WatchingSectionModel2 W0() {
        ((e0) this).q1(false);
        return this;
    }

    @Override
    public WatchingSectionModel2 Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public WatchingSectionModel2 Z0(long id, long hashCode) {
        super.Z0(id, hashCode);
        return this;
    }

    @Override
    public WatchingSectionModel2 a1(@q0 CharSequence key) {
        super.a1(key);
        return this;
    }

    @Override
    public WatchingSectionModel2 b1(@q0 CharSequence key, long id) {
        super.b1(key, id);
        return this;
    }

    @Override
    public WatchingSectionModel2 c1(@q0 CharSequence key, @q0 CharSequence... additionalKeys) {
        super.c1(key, additionalKeys);
        return this;
    }

    @Override
    public WatchingSectionModel2 id(@q0 Number... ids) {
        // Calls super.d1 directly. The d1 override below calls id(Number...), so going through
        // super here is what stops the two methods from calling each other without end.
        super.d1(ids);
        return this;
    }

    @Override
    public WatchingSectionModel2 g1(@j0 int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    public List<WatchingContentItem> getItems() {
        return items;
    }

    /**
     * items is compared with List.equals and hashed with List.hashCode, so the list's contents
     * matter, not its identity. Changing the contents after the model is added also changes
     * hashCode.
     */
    @Override
    public WatchingSectionModel2 items(List<WatchingContentItem> items) {
        i1();
        this.items = items;
        return this;
    }

    @Override
    public WatchingSectionModel2 onBind(o1<WatchingSectionModel2, View> onModelBoundListener_epoxyGeneratedModel_) {
        i1();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel_;
        return this;
    }

    public l<? super Content, Unit> getOnPlayClick() {
        return onPlayClick;
    }

    @Override
    public WatchingSectionModel2 onPlayClick(l<? super Content, Unit> onPlayClick) {
        i1();
        this.onPlayClick = onPlayClick;
        return this;
    }

    /**
     * onMoreClick is stored in the onRemoveClick field and this getter reads that field, so the
     * more-click callback and onRemoveClick are the same value.
     */
    public l<? super Content, Unit> getOnMoreClick() {
        return onRemoveClick;
    }

    @Override
    public WatchingSectionModel2 onMoreClick(l<? super Content, Unit> onMoreClick) {
        i1();
        this.onRemoveClick = onMoreClick;
        return this;
    }

    public l<? super Content, Unit> getOnDetailClick() {
        return onDetailClick;
    }

    @Override
    public WatchingSectionModel2 onDetailClick(l<? super Content, Unit> onDetailClick) {
        i1();
        this.onDetailClick = onDetailClick;
        return this;
    }

    @Override
    public WatchingSectionModel2 onUnbind(t1<WatchingSectionModel2, View> onModelUnboundListener_epoxyGeneratedModel_) {
        i1();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel_;
        return this;
    }

    @Override
    public WatchingSectionModel2 onVisibilityChanged(u1<WatchingSectionModel2, View> onModelVisibilityChangedListener_epoxyGeneratedModel_) {
        i1();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel_;
        return this;
    }

    /**
     * Returns whatever Y0 returns, typed as the builder interface. The same pattern holds for the
     * other builder-typed id overloads and for layout.
     */
    @Override
    public WatchingSectionModelBuilder id(long id) {
        return Y0(id);
    }

    /**
     * Calls to d1 go to id(Number...), which then calls super.d1, so both names reach the base
     * method exactly once.
     */
    @Override
    public e0 d1(@q0 final Number[] ids) {
        return id(ids);
    }

    /**
     * Forwards the visible percentages and pixel sizes to the stored listener, with the model and
     * view placed first.
     */
    @Override
    public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public WatchingSectionModel2 onVisibilityStateChanged(v1<WatchingSectionModel2, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel_) {
        i1();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel_;
        return this;
    }

    /**
     * Forwards the int visibility state, together with this model and the view, to the stored
     * state listener when one is set.
     */
    @Override
    public void m1(int visibilityState, View view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.a(this, view, visibilityState);
        }
    }

    @Override
    public WatchingSectionModelBuilder id(@q0 final CharSequence key, @q0 final CharSequence... additionalKeys) {
        return c1(key, additionalKeys);
    }

    /**
     * Clears every field this class's setters write, including onRemoveClick, which backs
     * onMoreClick, and then calls super.n1.
     */
    @Override
    public WatchingSectionModel2 n1() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        items = null;
        onPlayClick = null;
        onDetailClick = null;
        onRemoveClick = null;

        super.n1();
        return this;
    }

    @Override
    public WatchingSectionModelBuilder id(long id, long hashCode) {
        return Z0(id, hashCode);
    }

    @Override
    public WatchingSectionModel2 p1() {
        ((e0) this).q1(true);
        return this;
    }

    @Override
    public int hashCode() {
        // Listeners and callbacks add only 1 or 0, and the list adds items.hashCode. Example: an
        // empty list hashes to 1, so with base hash h and nothing else set the steps give
        // 31^5·h+1, then three more multiplications by 31 give 31^8·h+29791.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (onRemoveClick != null ? 1 : 0);
        result = 31 * result + (onPlayClick != null ? 1 : 0);
        result = 31 * result + (onDetailClick != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchingSectionModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WatchingSectionModel2 that = (WatchingSectionModel2) o;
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
        // Null-safe list comparison: two null lists match, and two non-null lists must hold equal
        // elements in the same order.
        if (items != null ? !items.equals(that.items) : that.items != null) {
            return false;
        }
        // onRemoveClick holds the onMoreClick callback, so here it is compared only by whether it
        // is set.
        if ((onRemoveClick == null) != (that.onRemoveClick == null)) {
            return false;
        }
        if ((onPlayClick == null) != (that.onPlayClick == null)) {
            return false;
        }
        return (onDetailClick == null) == (that.onDetailClick == null);
    }

    @Override
    public WatchingSectionModelBuilder id(@q0 final CharSequence key) {
        return a1(key);
    }

    @Override
    public WatchingSectionModel2 q1(boolean shouldShow) {
        super.q1(shouldShow);
        return this;
    }

    @Override
    public WatchingSectionModelBuilder id(@q0 final CharSequence key, final long id) {
        return b1(key, id);
    }

    /**
     * Writes the callback straight into j_3 rather than calling a super method. s1 below also
     * routes here.
     */
    @Override
    public WatchingSectionModel2 spanSizeOverride(@q0 e0.c spanSizeOverride) {
        this.j_3 = spanSizeOverride;
        return this;
    }

    @Override
    public WatchingSectionModelBuilder layout(@j0 final int layoutRes) {
        return g1(layoutRes);
    }

    @Override
    public e0 s1(@q0 final e0.c spanSizeOverrideCallback) {
        return spanSizeOverride(spanSizeOverrideCallback);
    }

    /**
     * Prints only items, leaving out the callbacks and listeners, and appends the base class's
     * text after the closing brace.
     */
    @Override
    public String toString() {
        return "WatchingSectionModel_{"
                + "items=" + items
                + "}"
                + super.toString();
    }

    /**
     * super.t1 runs first, and the unbound listener fires only after it, and only when one is set.
     */
    @Override
    public void t1(View view) {
        super.t1(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.a(this, view);
        }
    }
}
