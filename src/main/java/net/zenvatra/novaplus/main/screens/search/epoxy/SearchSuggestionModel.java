/*
 * Holds one suggestion string and a String click callback for a model bound to a TextView, plus
 * four optional view listeners, all set through chainable setters that return this. Each listener,
 * text and click setter calls i1 before changing its field. The callback overrides I, l1, m1 and
 * t1 read those listeners back and do nothing when one is null. equals and hashCode compare the
 * suggestion by value but every callback only by whether it is set, and n1 wipes all of this state
 * before delegating upward.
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

import kotlin.Unit;

/**
 * Epoxy model for a single search suggestion.
 */
public class SearchSuggestionModel extends SearchSuggestionBaseModel implements s0<TextView>, TextViewModelBuilder {
    /**
     * Read only in I, which passes this model, the view and the int it was given; null means no
     * call.
     */
    public o1<SearchSuggestionModel, TextView> onBindListener;
    /**
     * Read only in t1; null means no call.
     */
    public t1<SearchSuggestionModel, TextView> onUnbindListener;
    /**
     * Read only in m1 together with the int state value; null means no call.
     */
    public v1<SearchSuggestionModel, TextView> onVisibilityStateChangedListener;
    /**
     * Read only in l1, which forwards its five arguments; null means no call.
     */
    public u1<SearchSuggestionModel, TextView> onVisibilityChangedListener;

    public SearchSuggestionModel() {
        super();
    }

    @Override
    public void I(TextView object, int totalSpanCount) {
        if(onBindListener != null) {
            onBindListener.a(this, object, totalSpanCount);
        }
        // u1 runs after the listener returns, so anything the listener changes on this model is
        // already in place when u1 receives the message and the count.
        u1("The model was changed during the bind call.", totalSpanCount);
    }

    /**
     * Uses only position; the event handler and the view are not read here.
     */
    @Override
    public void C0(p0 eventHandler, TextView object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * W0 and p1 are shorthands for q1(false) and q1(true), so both go through the same override
     * and return this.
     */
    @Override
    public SearchSuggestionModel W0() {
        q1(false);
        return this;
    }

    @Override
    public SearchSuggestionModel Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public SearchSuggestionModel Z0(long id1, long id2) {
        super.Z0(id1, id2);
        return this;
    }

    @Override
    public SearchSuggestionModel a1(@q0 CharSequence id) {
        super.a1(id);
        return this;
    }

    @Override
    public SearchSuggestionModel b1(@q0 CharSequence id, long longId) {
        super.b1(id, longId);
        return this;
    }

    @Override
    public SearchSuggestionModel c1(@q0 CharSequence id1, @q0 CharSequence... id2s) {
        super.c1(id1, id2s);
        return this;
    }

    /**
     * Calls super.d1, not d1: this class's d1 forwards to setIdNumbers, so calling it here would
     * recurse until the stack overflows.
     */
    @Override
    public SearchSuggestionModel setIdNumbers(@q0 Number... id2s) {
        super.d1(id2s);
        return this;
    }

    @Override
    public void K0(w controller) {
        controller.addInternal(this);
        L0(controller);
    }

    @Override
    public SearchSuggestionModel g1(@j0 int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    /**
     * i1 runs while the old listener is still stored. Swapping one non-null listener for another
     * leaves equals and hashCode unchanged, because those check only nullness.
     */
    @Override
    public SearchSuggestionModel setOnBindListener(o1<SearchSuggestionModel, TextView> onBindListener) {
        i1();
        this.onBindListener = onBindListener;
        return this;
    }

    public kotlin.jvm.functions.l<? super String, Unit> getOnSuggestionClick() {
        return onSuggestionClick;
    }

    /**
     * Writes the inherited onSuggestionClick field that getOnSuggestionClick returns; passing null
     * clears it, which changes equals and hashCode against a model that still has one.
     */
    @Override
    public SearchSuggestionModel setTextChangeListener(
            kotlin.jvm.functions.l<? super String, Unit> onSuggestionClick) {
        i1();
        this.onSuggestionClick = onSuggestionClick;
        return this;
    }

    @Override
    public SearchSuggestionModel setOnUnbindListener(
            t1<SearchSuggestionModel, TextView> onUnbindListener) {
        i1();
        this.onUnbindListener = onUnbindListener;
        return this;
    }

    @Override
    public SearchSuggestionModel setOnVisibilityChangedListener(
            u1<SearchSuggestionModel, TextView> onVisibilityChangedListener) {
        i1();
        this.onVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    /**
     * The view moves from last to second place, after the model, and the four numbers keep their
     * order.
     */
    @Override
    public void l1(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, TextView object) {
        if(onVisibilityChangedListener != null) {
            onVisibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public SearchSuggestionModel setOnVisibilityStateChangedListener(
            v1<SearchSuggestionModel, TextView> onVisibilityStateChangedListener) {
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
     * Clears the four listeners and both inherited fields first, then runs super.n1, so the
     * returned model holds no suggestion and none of this class's callbacks.
     */
    @Override
    public SearchSuggestionModel n1() {
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        suggestion = null;
        onSuggestionClick = null;

        super.n1();
        return this;
    }

    @Override
    public SearchSuggestionModel p1() {
        q1(true);
        return this;
    }

    @Override
    public SearchSuggestionModel q1(boolean show) {
        super.q1(show);
        return this;
    }

    /**
     * Sets the inherited j_3 directly, with no i1 call unlike the other setters, and accepts null.
     */
    @Override
    public SearchSuggestionModel setSpanCallback(@q0 e0.c callback) {
        j_3 = callback;
        return this;
    }

    public String getSuggestion() {
        return suggestion;
    }

    /**
     * The stored string is the only value here that equals, hashCode and toString read by content.
     */
    @Override
    public SearchSuggestionModel setText(String suggestion) {
        i1();
        this.suggestion = suggestion;
        return this;
    }

    @Override
    public void t1(TextView object) {
        if(onUnbindListener != null) {
            onUnbindListener.a(this, object);
        }
    }

    /**
     * Bridge methods typed as TextViewModelBuilder or e0 forward to the covariant overrides, so a
     * call through either interface runs the same code and returns this.
     */
    @Override
    public /* bridge */ TextViewModelBuilder setIdLong(long p1) {
        return Y0(p1);
    }

    @Override
    public /* bridge */ e0 d1(@q0 Number[] p1) {
        return setIdNumbers(p1);
    }

    /**
     * Uses instanceof, so a subclass instance can compare equal; super.equals is checked before
     * any field here is read.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof SearchSuggestionModel)) return false;
        if(!super.equals(o)) return false;
        SearchSuggestionModel that = (SearchSuggestionModel) o;
        // Listeners count only by presence, so two models holding different non-null listeners
        // still match.
        if((onBindListener == null) != (that.onBindListener == null)) return false;
        if((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        if((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        // Case-sensitive String comparison: "Road" and "road" are unequal, while two null
        // suggestions are equal.
        if(suggestion != null ? !suggestion.equals(that.suggestion) : that.suggestion != null) return false;
        return (onSuggestionClick == null) == (that.onSuggestionClick == null);
    }

    @Override
    public /* bridge */ TextViewModelBuilder setIdText(@q0 CharSequence charSequence) {
        return a1(charSequence);
    }

    @Override
    public /* bridge */ TextViewModelBuilder setIdCharSequences(
            @q0 CharSequence charSequence, @q0 CharSequence[] arr) {
        return c1(charSequence, arr);
    }

    @Override
    public /* bridge */ TextViewModelBuilder setIdRange(long l, long l2) {
        return Z0(l, l2);
    }

    /**
     * Mirrors equals: each callback adds 1 if set and 0 if not. With super.hashCode() at 0, only
     * onBindListener set and a null suggestion, the steps give 1, 31, 961, 29791, 923521,
     * 28629151; larger values wrap silently in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (suggestion != null ? suggestion.hashCode() : 0);
        result = 31 * result + (onSuggestionClick == null ? 0 : 1);
        return result;
    }

    @Override
    public /* bridge */ TextViewModelBuilder setIdCharSequenceLong(
            @q0 CharSequence charSequence, long l) {
        return b1(charSequence, l);
    }

    @Override
    public /* bridge */ TextViewModelBuilder setLayoutRes(@j0 int p1) {
        return g1(p1);
    }

    @Override
    public /* bridge */ e0 s1(@q0 e0.c callback) {
        return setSpanCallback(callback);
    }

    /**
     * Shows only the suggestion, printing "null" when unset, followed by super.toString();
     * callbacks are left out.
     */
    @Override
    public String toString() {
        return "SearchSuggestionModel_{" +
                "suggestion=" + suggestion +
                "}" + super.toString();
    }
}
