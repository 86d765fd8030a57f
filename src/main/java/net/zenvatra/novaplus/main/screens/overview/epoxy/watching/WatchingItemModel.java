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

import kotlin.Unit;
import kotlin.jvm.functions.l;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.WatchingContentItem;

/**
 * Model for one entry of the watching row. Every setter and id overload returns this so calls can
 * be chained. The builder's id and layout methods forward to the Y0 to g1 overrides, which call
 * super and narrow the return type.
 */
public class WatchingItemModel
        extends WatchingItemBaseModel
        implements s0<View>, WatchingItemModelBuilder {

    /**
     * Listener fields are public and take part in equals and hashCode only through being null or
     * not.
     */
    public o1<WatchingItemModel, View> onModelBoundListener_epoxyGeneratedModel;
    public t1<WatchingItemModel, View> onModelUnboundListener_epoxyGeneratedModel;
    public v1<WatchingItemModel, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public u1<WatchingItemModel, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public WatchingItemModel() {
        super(0);
    }

    /**
     * Adds this model through addInternal, then passes the same controller to L0, in that order.
     */
    @Override
    public void K0(w controller) {
        controller.addInternal(this);
        L0(controller);
    }

    /**
     * The bind listener, if set, runs first, and u1 runs last, so anything the listener alters
     * happens before that call. Its message says the model must not change during bind.
     */
    @Override
    public void I(View object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
        }
        u1("The model was changed during the bind call.", position);
    }

    /**
     * previouslyBoundModel and viewToBind are not used here; only position reaches u1.
     */
    @Override
    public void C0(p0 previouslyBoundModel,
                   View viewToBind, int position) {
        u1("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Passes false to q1, and p1 passes true. The cast to e0 does not change which q1 runs: Java
     * still dispatches to the override in this class.
     */
    @Override
    public WatchingItemModel W0() {
        ((e0) this).q1(false);
        return this;
    }

    @Override
    public WatchingItemModel Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public WatchingItemModel Z0(long id, long hashCode) {
        super.Z0(id, hashCode);
        return this;
    }

    @Override
    public WatchingItemModel a1(@q0 CharSequence key) {
        super.a1(key);
        return this;
    }

    @Override
    public WatchingItemModel b1(@q0 CharSequence key, long id) {
        super.b1(key, id);
        return this;
    }

    @Override
    public WatchingItemModel c1(@q0 CharSequence key, @q0 CharSequence... additionalKeys) {
        super.c1(key, additionalKeys);
        return this;
    }

    @Override
    public WatchingItemModel id(@q0 Number... ids) {
        super.d1(ids);
        return this;
    }

    @Override
    public WatchingItemModel g1(@j0 int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    /**
     * Like every setter here except spanSizeOverride, this calls i1 first and assigns afterwards.
     * New setters should keep that order.
     */
    @Override
    public WatchingItemModel onBind(o1<WatchingItemModel, View> onModelBoundListener_epoxyGeneratedModel_) {
        i1();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel_;
        return this;
    }

    /**
     * The getters return the stored field, which is null until set and again after n1.
     */
    public l<? super Content, Unit> getOnPlayClick() {
        return onPlayClick;
    }

    @Override
    public WatchingItemModel onPlayClick(l<? super Content, Unit> onPlayClick) {
        i1();
        this.onPlayClick = onPlayClick;
        return this;
    }

    public l<? super Content, Unit> getOnMoreClick() {
        return onMoreClick;
    }

    @Override
    public WatchingItemModel onMoreClick(l<? super Content, Unit> onMoreClick) {
        i1();
        this.onMoreClick = onMoreClick;
        return this;
    }

    public l<? super Content, Unit> getOnDetailClick() {
        return onDetailClick;
    }

    @Override
    public WatchingItemModel onDetailClick(l<? super Content, Unit> onDetailClick) {
        i1();
        this.onDetailClick = onDetailClick;
        return this;
    }

    @Override
    public WatchingItemModel onUnbind(t1<WatchingItemModel, View> onModelUnboundListener_epoxyGeneratedModel_) {
        i1();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel_;
        return this;
    }

    @Override
    public WatchingItemModel onVisibilityChanged(u1<WatchingItemModel, View> onModelVisibilityChangedListener_epoxyGeneratedModel_) {
        i1();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel_;
        return this;
    }

    @Override
    public WatchingItemModelBuilder id(long id) {
        return Y0(id);
    }

    /**
     * Paired with id(Number...). That method must keep calling super.d1 and not d1, or the two
     * would call each other without end.
     */
    @Override
    public e0 d1(@q0 final Number[] ids) {
        return id(ids);
    }

    /**
     * Does nothing when no listener is set. The listener receives the view second, with height
     * values before width, unlike the order here.
     */
    @Override
    public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public WatchingItemModel onVisibilityStateChanged(v1<WatchingItemModel, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel_) {
        i1();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel_;
        return this;
    }

    /**
     * Does nothing when no listener is set.
     */
    @Override
    public void m1(int visibilityState, View view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.a(this, view, visibilityState);
        }
    }

    @Override
    public WatchingItemModelBuilder id(@q0 final CharSequence key, @q0 final CharSequence... additionalKeys) {
        return c1(key, additionalKeys);
    }

    /**
     * Clears every field this class declares before super.n1 runs. A field added to this class
     * must be nulled here as well, or it keeps its value through the reset.
     */
    @Override
    public WatchingItemModel n1() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        watchingItem = null;
        onMoreClick = null;
        onPlayClick = null;
        onDetailClick = null;

        super.n1();
        return this;
    }

    @Override
    public WatchingItemModelBuilder id(long id, long hashCode) {
        return Z0(id, hashCode);
    }

    @Override
    public WatchingItemModel p1() {
        ((e0) this).q1(true);
        return this;
    }

    /**
     * Callbacks and listeners add only 1 or 0, so two models holding different lambdas hash alike,
     * which matches equals. Example: from a super value h, with only onPlayClick set, the eight
     * steps give 31^8·h + 31. Arithmetic wraps on int overflow.
     */
    @Override
    public int hashCode() {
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

    /**
     * Must agree with hashCode. super.equals is checked first, watchingItem is compared with
     * equals, and every callback only by whether it is null.
     */
    @Override
    public boolean equals(Object o) {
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

    @Override
    public WatchingItemModelBuilder id(@q0 final CharSequence key) {
        return a1(key);
    }

    @Override
    public WatchingItemModel q1(boolean shouldShow) {
        super.q1(shouldShow);
        return this;
    }

    @Override
    public WatchingItemModelBuilder id(@q0 final CharSequence key, final long id) {
        return b1(key, id);
    }

    /**
     * Stores the callback in j_3, and null is accepted. s1 forwards here, so both routes end in
     * the same field.
     */
    @Override
    public WatchingItemModel spanSizeOverride(@q0 e0.c spanSizeOverride) {
        this.j_3 = spanSizeOverride;
        return this;
    }

    public WatchingContentItem getWatchingItem() {
        return watchingItem;
    }

    @Override
    public WatchingItemModelBuilder layout(@j0 final int layoutRes) {
        return g1(layoutRes);
    }

    /**
     * Stores the reference as passed. Equality then follows that object's own equals.
     */
    @Override
    public WatchingItemModel watchingItem(WatchingContentItem watchingItem) {
        i1();
        this.watchingItem = watchingItem;
        return this;
    }

    @Override
    public e0 s1(@q0 final e0.c spanSizeOverrideCallback) {
        return spanSizeOverride(spanSizeOverrideCallback);
    }

    /**
     * Prints only watchingItem, under the label "WatchingItemModel_", followed by the super
     * string.
     */
    @Override
    public String toString() {
        return "WatchingItemModel_{"
                + "watchingItem=" + watchingItem
                + "}"
                + super.toString();
    }

    /**
     * super.t1 runs before the unbind listener, which is called only when set.
     */
    @Override
    public void t1(View view) {
        super.t1(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.a(this, view);
        }
    }
}
