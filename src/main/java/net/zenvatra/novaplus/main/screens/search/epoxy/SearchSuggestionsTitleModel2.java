/*
 * Adds four optional listeners and no data of its own to a title model bound to a TextView, set
 * through chainable setters that return this. Each listener setter calls i1 before writing. The
 * overrides I, l1, m1 and t1 read those listeners back and skip any that is null. equals and
 * hashCode add only whether each listener is set on top of the superclass result, and n1 clears
 * the listeners before delegating upward.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy;

import android.widget.TextView;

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

/**
 * Epoxy model for the title above the search suggestions.
 */
public class SearchSuggestionsTitleModel2 extends SearchSuggestionsTitleModel implements s0<TextView>, SearchSuggestionsTitleModelBuilder {
    /**
     * These four fields are read back only by I, t1, m1 and l1 respectively; each starts null, and
     * null makes its callback a no-op.
     */
    public o1<SearchSuggestionsTitleModel2, TextView> onBindListener;
    public t1<SearchSuggestionsTitleModel2, TextView> onUnbindListener;
    public v1<SearchSuggestionsTitleModel2, TextView> onVisibilityStateChangedListener;
    public u1<SearchSuggestionsTitleModel2, TextView> onVisibilityChangedListener;

    public SearchSuggestionsTitleModel2() {
        super();
    }

    @Override
    public void I(TextView object, int totalSpanCount) {
        if(onBindListener != null) {
            onBindListener.a(this, object, totalSpanCount);
        }
        // u1 runs after the bind listener returns, so any change the listener makes to this model
        // is already in place when u1 gets the message and the count.
        u1("The model was changed during the bind call.", totalSpanCount);
    }

    /**
     * Only position is used; the handler and the view are ignored.
     */
    @Override
    public void C0(p0 eventHandler, TextView object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * W0 and p1 are shorthands for q1(false) and q1(true), both returning this through the q1
     * override.
     */
    @Override
    public SearchSuggestionsTitleModel2 W0() {
        q1(false);
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 Z0(long id1, long id2) {
        super.Z0(id1, id2);
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 a1(@q0 CharSequence id) {
        super.a1(id);
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 b1(@q0 CharSequence id,
            long longId) {
        super.b1(id, longId);
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 c1(@q0 CharSequence id1,
            @q0 CharSequence... id2s) {
        super.c1(id1, id2s);
        return this;
    }

    /**
     * Must call super.d1: this class's d1 forwards to setIdNumbers, so calling plain d1 here would
     * recurse until the stack overflows.
     */
    @Override
    public SearchSuggestionsTitleModel2 setIdNumbers(@q0 Number... id2s) {
        super.d1(id2s);
        return this;
    }

    @Override
    public void K0(w controller) {
        controller.addInternal(this);
        L0(controller);
    }

    @Override
    public SearchSuggestionsTitleModel2 g1(@j0 int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    /**
     * i1 runs while the previous listener is still stored; replacing one non-null listener with
     * another leaves equals and hashCode unchanged.
     */
    @Override
    public SearchSuggestionsTitleModel2 setOnBindListener(
            o1<SearchSuggestionsTitleModel2, TextView> onBindListener) {
        i1();
        this.onBindListener = onBindListener;
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 setOnUnbindListener(
            t1<SearchSuggestionsTitleModel2, TextView> onUnbindListener) {
        i1();
        this.onUnbindListener = onUnbindListener;
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 setOnVisibilityChangedListener(
            u1<SearchSuggestionsTitleModel2, TextView> onVisibilityChangedListener) {
        i1();
        this.onVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    /**
     * The view moves from last to second place when forwarded; the four numbers keep their order.
     */
    @Override
    public void l1(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, TextView object) {
        if(onVisibilityChangedListener != null) {
            onVisibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public SearchSuggestionsTitleModel2 setOnVisibilityStateChangedListener(
            v1<SearchSuggestionsTitleModel2, TextView> onVisibilityStateChangedListener) {
        i1();
        this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void m1(int visibilityState, TextView object) {
        if(onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.a(this, object, visibilityState);
        }
    }

    /**
     * Only the four listeners are cleared here; any other state is left to super.n1, which runs
     * afterwards.
     */
    @Override
    public SearchSuggestionsTitleModel2 n1() {
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;

        super.n1();
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 p1() {
        q1(true);
        return this;
    }

    @Override
    public SearchSuggestionsTitleModel2 q1(boolean show) {
        super.q1(show);
        return this;
    }

    /**
     * Writes the inherited j_3 directly, with no i1 call, and accepts null.
     */
    @Override
    public SearchSuggestionsTitleModel2 setSpanSizeOverride(@q0 e0.c callback) {
        j_3 = callback;
        return this;
    }

    /**
     * No-op when onUnbindListener is null.
     */
    @Override
    public void t1(TextView object) {
        if(onUnbindListener != null) {
            onUnbindListener.a(this, object);
        }
    }

    /**
     * Bridge methods typed as SearchSuggestionsTitleModelBuilder or e0 forward to the covariant
     * overrides, so calls through either interface run the same code and return this.
     */
    @Override
    public /* bridge */ SearchSuggestionsTitleModelBuilder setIdLong(long p1) {
        return Y0(p1);
    }

    @Override
    public /* bridge */ e0 d1(@q0 Number[] p1) {
        return setIdNumbers(p1);
    }

    /**
     * instanceof lets a subclass instance match; super.equals decides before any listener is
     * checked.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof SearchSuggestionsTitleModel2)) return false;
        if(!super.equals(o)) return false;
        SearchSuggestionsTitleModel2 that = (SearchSuggestionsTitleModel2) o;
        if((onBindListener == null) != (that.onBindListener == null)) return false;
        if((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        // With no fields of its own, two instances with equal superclass state differ only when
        // one has a listener set that the other lacks.
        return (onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null);
    }

    @Override
    public /* bridge */ SearchSuggestionsTitleModelBuilder setIdCharSequence(@q0 CharSequence charSequence) {
        return a1(charSequence);
    }

    @Override
    public /* bridge */ SearchSuggestionsTitleModelBuilder setIdCharSequences(
            @q0 CharSequence charSequence, @q0 CharSequence[] arr) {
        return c1(charSequence, arr);
    }

    @Override
    public /* bridge */ SearchSuggestionsTitleModelBuilder setIdLongs(long l, long l2) {
        return Z0(l, l2);
    }

    /**
     * Each listener adds 1 if set and 0 if not. With super.hashCode() at 0 and only onBindListener
     * set, the steps give 1, 31, 961, 29791; larger values wrap silently in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public /* bridge */ SearchSuggestionsTitleModelBuilder setIdCharSequenceLong(
            @q0 CharSequence charSequence, long l) {
        return b1(charSequence, l);
    }

    @Override
    public /* bridge */ SearchSuggestionsTitleModelBuilder setLayoutRes(@j0 int p1) {
        return g1(p1);
    }

    @Override
    public /* bridge */ e0 s1(@q0 e0.c callback) {
        return setSpanSizeOverride(callback);
    }

    /**
     * Nothing appears between the braces because the only state added here is the listeners, which
     * are left out.
     */
    @Override
    public String toString() {
        return "SearchSuggestionsTitleModel_{" +
                "}" + super.toString();
    }
}
