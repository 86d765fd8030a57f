package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.q0;

import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.s0;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.Content;

public class CarouselFutureContentItemModel extends FutureContentBaseModel implements s0<View>, CarouselFutureContentItemModelBuilder {
    /**
     * All four listeners are optional, and each callback below does nothing while its field is
     * null. equals and hashCode look only at whether each one is set.
     */
    public o1<CarouselFutureContentItemModel, View> boundListener_epoxyGeneratedModel;
    public t1<CarouselFutureContentItemModel, View> detachedListener_epoxyGeneratedModel;
    public v1<CarouselFutureContentItemModel, View> visibilityStateChangedListener_epoxyGeneratedModel;
    public u1<CarouselFutureContentItemModel, View> visibilityChangedListener_epoxyGeneratedModel;

    public CarouselFutureContentItemModel() {
        super(0);
    }

    @Override
    public void K0(com.airbnb.epoxy.w controller) {
        // The model is added to the controller before L0 runs, so L0 always sees it already added.
        controller.addInternal(this);
        L0(controller);
    }

    @Override
    public CarouselFutureContentItemModel setContent(Content content) {
        // Like every field setter here, this calls i1() before writing. setSpanSizeOverride is the
        // only one that does not.
        i1();
        this.content = content;
        return this;
    }

    public Content getContent() {
        return this.content;
    }

    @Override
    public void I(View holder, int position) {
        o1<CarouselFutureContentItemModel, View> listener = this.boundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        // This runs after the bound listener, so u1 gets the message about changes during the bind
        // call only once the listener has finished.
        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void C0(p0 viewHolder, View view, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The cast does not bypass the override: q1 still resolves to this class's version, which
     * chains to super and returns this. p1 does the same with true.
     */
    @Override
    public CarouselFutureContentItemModel W0() {
        ((com.airbnb.epoxy.e0) this).q1(false);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel Z0(long id, long id2) {
        super.Z0(id, id2);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel a1(@q0 CharSequence key) {
        super.a1(key);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel b1(@q0 CharSequence key, long secondaryKey) {
        super.b1(key, secondaryKey);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel c1(@q0 CharSequence key, @q0 CharSequence... otherKeys) {
        super.c1(key, otherKeys);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel withNumberIds(@q0 Number... ids) {
        // This calls super.d1 explicitly. d1 below forwards here, so calling plain d1 instead
        // would recurse without end.
        super.d1(ids);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel g1(@androidx.annotation.j0 int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel setBoundListener(o1<CarouselFutureContentItemModel, View> onModelBoundListener) {
        i1();
        this.boundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @org.jetbrains.annotations.m
    public kotlin.jvm.functions.l<? super Content, Unit> getContentAction() {
        return this.contentAction;
    }

    @Override
    public CarouselFutureContentItemModel setContentAction(@org.jetbrains.annotations.m kotlin.jvm.functions.l<? super Content, Unit> contentAction) {
        i1();
        this.contentAction = contentAction;
        return this;
    }

    @Override
    public CarouselFutureContentItemModel setDetachedListener(t1<CarouselFutureContentItemModel, View> onModelDetachedListener) {
        i1();
        this.detachedListener_epoxyGeneratedModel = onModelDetachedListener;
        return this;
    }

    @Override
    public CarouselFutureContentItemModel setVisibilityChangedListener(u1<CarouselFutureContentItemModel, View> visibilityChangedListener) {
        i1();
        this.visibilityChangedListener_epoxyGeneratedModel = visibilityChangedListener;
        return this;
    }

    @Override
    public void l1(float fractionVisibleHeight, float fractionVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        u1<CarouselFutureContentItemModel, View> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The four visibility values keep their order, but view moves from last to second in
            // the listener call.
            listener.a(this, view, fractionVisibleHeight, fractionVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public CarouselFutureContentItemModel setVisibilityStateChangedListener(v1<CarouselFutureContentItemModel, View> visibilityStateChangedListener) {
        i1();
        this.visibilityStateChangedListener_epoxyGeneratedModel = visibilityStateChangedListener;
        return this;
    }

    /**
     * Builder-named methods delegate to the short-named overrides, so both names share one
     * implementation and return this model.
     */
    @Override
    public CarouselFutureContentItemModelBuilder withLongId(long id) {
        return Y0(id);
    }

    @Override
    public com.airbnb.epoxy.e0 d1(@q0 Number[] ids) {
        return withNumberIds(ids);
    }

    @Override
    public void m1(int previouslyVisibleItems, View view) {
        v1<CarouselFutureContentItemModel, View> listener = this.visibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, view, previouslyVisibleItems);
        }
    }

    /**
     * Resets both teaser texts, content and contentAction to null and showLabel to false, then
     * lets super.n1 handle the rest. Returns this.
     */
    @Override
    public CarouselFutureContentItemModel n1() {
        this.boundListener_epoxyGeneratedModel = null;
        this.detachedListener_epoxyGeneratedModel = null;
        this.visibilityStateChangedListener_epoxyGeneratedModel = null;
        this.visibilityChangedListener_epoxyGeneratedModel = null;
        this.teaserText1 = null;
        this.teaserText2 = null;
        this.content = null;
        this.showLabel = false;
        this.contentAction = null;
        super.n1();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselFutureContentItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CarouselFutureContentItemModel that = (CarouselFutureContentItemModel) o;
        // Listeners and contentAction count only by presence. Different non-null listener objects
        // still compare equal.
        if ((this.boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.detachedListener_epoxyGeneratedModel == null) != (that.detachedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Teaser texts and content compare by value with null matching only null, so equal strings
        // from different sources match.
        String text1 = this.teaserText1;
        if (text1 == null ? that.teaserText1 != null : !text1.equals(that.teaserText1)) {
            return false;
        }
        String text2 = this.teaserText2;
        if (text2 == null ? that.teaserText2 != null : !text2.equals(that.teaserText2)) {
            return false;
        }
        Content content = this.content;
        if (content == null ? that.content != null : !content.equals(that.content)) {
            return false;
        }
        if (this.showLabel != that.showLabel) {
            return false;
        }
        if ((this.contentAction == null) != (that.contentAction == null)) {
            return false;
        }
        return true;
    }

    @Override
    public CarouselFutureContentItemModelBuilder withStringId(@q0 CharSequence key) {
        return a1(key);
    }

    @Override
    public CarouselFutureContentItemModelBuilder withStringIds(@q0 CharSequence key, @q0 CharSequence[] otherKeys) {
        return c1(key, otherKeys);
    }

    @Override
    public CarouselFutureContentItemModelBuilder withLongIds(long id, long id2) {
        return Z0(id, id2);
    }

    @Override
    public int hashCode() {
        // Hashes in the same field order that equals checks, with listeners and contentAction
        // adding only 1 or 0. Example: super hash 0 and teaserText1 "a" (hash 97) with nothing
        // else set gives 97*31^4 = 89581537. Arithmetic wraps on int overflow.
        int result = ((((super.hashCode() * 31 + (this.boundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.detachedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (this.visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        String text1 = this.teaserText1;
        int withText1 = (result + (text1 != null ? text1.hashCode() : 0)) * 31;
        String text2 = this.teaserText2;
        int withText2 = (withText1 + (text2 != null ? text2.hashCode() : 0)) * 31;
        Content content = this.content;
        return ((withText2 + (content != null ? content.hashCode() : 0)) * 31 + (this.showLabel ? 1 : 0)) * 31 + (this.contentAction != null ? 1 : 0);
    }

    @Override
    public CarouselFutureContentItemModelBuilder withStringIdAndLong(@q0 CharSequence key, long id) {
        return b1(key, id);
    }

    @Override
    public CarouselFutureContentItemModelBuilder withLayoutRes(@androidx.annotation.j0 int layoutRes) {
        return g1(layoutRes);
    }

    @Override
    public CarouselFutureContentItemModel p1() {
        ((com.airbnb.epoxy.e0) this).q1(true);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel q1(boolean show) {
        super.q1(show);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel setShowLabel(boolean showLabel) {
        i1();
        this.showLabel = showLabel;
        return this;
    }

    public boolean getShowLabel() {
        return this.showLabel;
    }

    @Override
    public CarouselFutureContentItemModel setSpanSizeOverride(@q0 com.airbnb.epoxy.e0.c spanSizeOverride) {
        // Stores the callback without the i1() call that every other setter makes first.
        this.j_3 = spanSizeOverride;
        return this;
    }

    public String getTeaserText1() {
        return this.teaserText1;
    }

    @Override
    public CarouselFutureContentItemModel setTeaserText1(String teaserText1) {
        i1();
        this.teaserText1 = teaserText1;
        return this;
    }

    @Override
    public com.airbnb.epoxy.e0 s1(@q0 com.airbnb.epoxy.e0.c callback) {
        // Forwards to setSpanSizeOverride, which never calls s1 back, so there is no loop.
        return setSpanSizeOverride(callback);
    }

    public String getTeaserText2() {
        return this.teaserText2;
    }

    @Override
    public CarouselFutureContentItemModel setTeaserText2(String teaserText2) {
        i1();
        this.teaserText2 = teaserText2;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out listeners and contentAction, then appends super's text after the closing
        // brace.
        return "CarouselFutureContentItemModel_{teaserText1=" + this.teaserText1 + ", teaserText2=" + this.teaserText2 + ", content=" + this.content + ", showLabel=" + this.showLabel + "}" + super.toString();
    }

    @Override
    public void t1(View view) {
        // Superclass handling finishes before the detached listener is told.
        super.t1(view);
        t1<CarouselFutureContentItemModel, View> listener = this.detachedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, view);
        }
    }
}
