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

/**
 * A model for a large playable content item
 *
 */
public class PlayableContentLargeModel2 extends PlayableContentLargeModel implements s0<View>, PlayableContentLargeModelBuilder {
    /**
     * All four listeners are optional, and each callback below does nothing while its field is
     * null. equals and hashCode look only at whether each one is set.
     */
    public o1<PlayableContentLargeModel2, View> boundListener_epoxyGeneratedModel;
    public t1<PlayableContentLargeModel2, View> detachedListener_epoxyGeneratedModel;
    public v1<PlayableContentLargeModel2, View> visibilityStateChangedListener_epoxyGeneratedModel;
    public u1<PlayableContentLargeModel2, View> visibilityChangedListener_epoxyGeneratedModel;

    public PlayableContentLargeModel2() {
        super(0);
    }

    /**
     * Like every field setter here, this calls i1() before writing. setSpanSizeOverride is the
     * only one that does not.
     */
    @Override
    public PlayableContentLargeModel2 setContent(Content content) {
        i1();
        this.content = content;
        return this;
    }

    public Content getContent3() {
        return this.content;
    }

    @Override
    public void I(View holder, int position) {
        o1<PlayableContentLargeModel2, View> listener = this.boundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        // This runs after the bound listener, so u1 gets the message about changes during the bind
        // call only once the listener has finished.
        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void K0(com.airbnb.epoxy.w controller) {
        // The model is added to the controller before L0 runs, so L0 always sees it already added.
        controller.addInternal(this);
        L0(controller);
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
    public PlayableContentLargeModel2 W0() {
        ((com.airbnb.epoxy.e0) this).q1(false);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 Z0(long id, long id2) {
        super.Z0(id, id2);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 a1(@q0 CharSequence key) {
        super.a1(key);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 b1(@q0 CharSequence key, long secondaryKey) {
        super.b1(key, secondaryKey);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 c1(@q0 CharSequence key, @q0 CharSequence... otherKeys) {
        super.c1(key, otherKeys);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 withNumberIds(@q0 Number... ids) {
        // This calls super.d1 explicitly. d1 below forwards here, so calling plain d1 instead
        // would recurse without end.
        super.d1(ids);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 g1(@androidx.annotation.j0 int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 setBoundListener(o1<PlayableContentLargeModel2, View> onModelBoundListener) {
        i1();
        this.boundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    public kotlin.jvm.functions.l<? super Content, Unit> getContentAction() {
        return this.contentAction;
    }

    @Override
    public PlayableContentLargeModel2 setContentAction(kotlin.jvm.functions.l<? super Content, Unit> contentAction) {
        i1();
        this.contentAction = contentAction;
        return this;
    }

    @Override
    public PlayableContentLargeModel2 setDetachedListener(t1<PlayableContentLargeModel2, View> onModelDetachedListener) {
        i1();
        this.detachedListener_epoxyGeneratedModel = onModelDetachedListener;
        return this;
    }

    @Override
    public PlayableContentLargeModel2 setVisibilityChangedListener(u1<PlayableContentLargeModel2, View> visibilityChangedListener) {
        i1();
        this.visibilityChangedListener_epoxyGeneratedModel = visibilityChangedListener;
        return this;
    }

    @Override
    public void l1(float fractionVisibleHeight, float fractionVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        u1<PlayableContentLargeModel2, View> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The four visibility values keep their order, but view moves from last to second in
            // the listener call.
            listener.a(this, view, fractionVisibleHeight, fractionVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public PlayableContentLargeModel2 setVisibilityStateChangedListener(v1<PlayableContentLargeModel2, View> visibilityStateChangedListener) {
        i1();
        this.visibilityStateChangedListener_epoxyGeneratedModel = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void m1(int previouslyVisibleItems, View view) {
        v1<PlayableContentLargeModel2, View> listener = this.visibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, view, previouslyVisibleItems);
        }
    }

    /**
     * Resets every field this class adds to null, then lets super.n1 handle the rest. Returns this
     * so calls chain.
     */
    @Override
    public PlayableContentLargeModel2 n1() {
        this.boundListener_epoxyGeneratedModel = null;
        this.detachedListener_epoxyGeneratedModel = null;
        this.visibilityStateChangedListener_epoxyGeneratedModel = null;
        this.visibilityChangedListener_epoxyGeneratedModel = null;
        this.content = null;
        this.contentAction = null;
        super.n1();
        return this;
    }

    @Override
    public PlayableContentLargeModel2 p1() {
        ((com.airbnb.epoxy.e0) this).q1(true);
        return this;
    }

    @Override
    public PlayableContentLargeModelBuilder withLongId(long id) {
        // Builder-named methods delegate to the short-named overrides, so both names share one
        // implementation and return this model.
        return Y0(id);
    }

    @Override
    public com.airbnb.epoxy.e0 d1(@q0 Number[] ids) {
        return withNumberIds(ids);
    }

    @Override
    public PlayableContentLargeModel2 q1(boolean show) {
        super.q1(show);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 setSpanSizeOverride(@q0 com.airbnb.epoxy.e0.c spanSizeOverride) {
        this.j_3 = spanSizeOverride;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlayableContentLargeModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlayableContentLargeModel2 that = (PlayableContentLargeModel2) o;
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
        Content content = this.content;
        // Uses Content.equals, so distinct but equal Content values match, and null matches only
        // null.
        if (content == null ? that.content != null : !content.equals(that.content)) {
            return false;
        }
        if ((this.contentAction == null) != (that.contentAction == null)) {
            return false;
        }
        return true;
    }

    @Override
    public PlayableContentLargeModelBuilder withStringId(@q0 CharSequence key) {
        return a1(key);
    }

    @Override
    public PlayableContentLargeModelBuilder withStringIds(@q0 CharSequence key, @q0 CharSequence[] otherKeys) {
        return c1(key, otherKeys);
    }

    @Override
    public PlayableContentLargeModelBuilder withLongIds(long id, long id2) {
        return Z0(id, id2);
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals, since listeners and contentAction add only 1 or 0.
        // Example: super hash 1 with nothing set gives 31^6 = 887503681.
        int result = ((((super.hashCode() * 31 + (this.boundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.detachedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (this.visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        Content content = this.content;
        return (result + (content != null ? content.hashCode() : 0)) * 31 + (this.contentAction != null ? 1 : 0);
    }

    @Override
    public PlayableContentLargeModelBuilder withStringIdAndLong(@q0 CharSequence key, long id) {
        return b1(key, id);
    }

    @Override
    public PlayableContentLargeModelBuilder withLayoutRes(@androidx.annotation.j0 int layoutRes) {
        return g1(layoutRes);
    }

    @Override
    public com.airbnb.epoxy.e0 s1(@q0 com.airbnb.epoxy.e0.c callback) {
        // Forwards to setSpanSizeOverride, which never calls s1 back, so there is no loop.
        return setSpanSizeOverride(callback);
    }

    @Override
    public String toString() {
        // Lists only content, leaving out listeners and contentAction, then appends super's text.
        return "PlayableContentLargeModel_{content=" + this.content + "}" + super.toString();
    }

    @Override
    public void t1(View view) {
        // Superclass handling finishes before the detached listener is told.
        super.t1(view);
        t1<PlayableContentLargeModel2, View> listener = this.detachedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, view);
        }
    }
}
