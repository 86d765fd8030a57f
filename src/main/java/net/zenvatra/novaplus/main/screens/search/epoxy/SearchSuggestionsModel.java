/*
 * Holds a list of suggestion strings and a String click callback for a model bound to an
 * OffsetRecyclerView, plus four optional view listeners, all set through chainable setters that
 * return this. Each listener, list and click setter calls i1 before writing. The overrides I, l1,
 * m1 and t1 read the listeners back and skip any that is null. equals and hashCode compare the
 * list by content and every callback only by presence, and n1 clears this state before delegating
 * to CastClientController.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy;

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

import net.zenvatra.novaplus.base.screens.view.OffsetRecyclerView;

import java.util.List;

import kotlin.Unit;

/**
 * Epoxy model for the list of search suggestions.
 */
public class SearchSuggestionsModel extends CastClientController implements s0<OffsetRecyclerView>, SearchSuggestionsModelBuilder {
    /**
     * These four fields are read back only by I, t1, m1 and l1 respectively; each starts null, and
     * a null field turns its callback into a no-op.
     */
    public o1<SearchSuggestionsModel, OffsetRecyclerView> onBindListener;
    public t1<SearchSuggestionsModel, OffsetRecyclerView> onUnbindListener;
    public v1<SearchSuggestionsModel, OffsetRecyclerView> onVisibilityStateChangedListener;
    public u1<SearchSuggestionsModel, OffsetRecyclerView> onVisibilityChangedListener;

    public SearchSuggestionsModel() {
        // Passes 0 to the CastClientController constructor; the listeners start null and every
        // other value comes from the setters.
        super(0);
    }

    @Override
    public void I(OffsetRecyclerView object, int totalSpanCount) {
        if(onBindListener != null) {
            onBindListener.a(this, object, totalSpanCount);
        }
        // Runs after the bind listener, so changes the listener makes to this model are already
        // present when u1 gets the message and the count.
        u1("The model was changed during the bind call.", totalSpanCount);
    }

    /**
     * Only position is used; the handler and the view are not read.
     */
    @Override
    public void C0(p0 eventHandler, OffsetRecyclerView object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Same as q1(false); p1 is the q1(true) counterpart, and both return this.
     */
    @Override
    public SearchSuggestionsModel W0() {
        q1(false);
        return this;
    }

    @Override
    public SearchSuggestionsModel Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public SearchSuggestionsModel Z0(long id1, long id2) {
        super.Z0(id1, id2);
        return this;
    }

    @Override
    public SearchSuggestionsModel a1(@q0 CharSequence id) {
        super.a1(id);
        return this;
    }

    @Override
    public SearchSuggestionsModel b1(@q0 CharSequence id,
            long longId) {
        super.b1(id, longId);
        return this;
    }

    @Override
    public SearchSuggestionsModel c1(@q0 CharSequence id1,
            @q0 CharSequence... id2s) {
        super.c1(id1, id2s);
        return this;
    }

    /**
     * super.d1 is required here: this class's d1 calls setIdNumbers, so calling plain d1 would
     * loop until the stack overflows.
     */
    @Override
    public SearchSuggestionsModel setIdNumbers(@q0 Number... id2s) {
        super.d1(id2s);
        return this;
    }

    @Override
    public void K0(w controller) {
        controller.addInternal(this);
        L0(controller);
    }

    @Override
    public SearchSuggestionsModel g1(@j0 int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    /**
     * i1 runs before the old listener is replaced; a swap between two non-null listeners changes
     * neither equals nor hashCode.
     */
    @Override
    public SearchSuggestionsModel setOnBindListener(
            o1<SearchSuggestionsModel, OffsetRecyclerView> onBindListener) {
        i1();
        this.onBindListener = onBindListener;
        return this;
    }

    /**
     * Writes the inherited onSuggestionClick; null clears it and changes equality and hash against
     * a model that has one.
     */
    @Override
    public SearchSuggestionsModel setOnSuggestionClick(
            kotlin.jvm.functions.l<? super String, Unit> onSuggestionClick) {
        i1();
        this.onSuggestionClick = onSuggestionClick;
        return this;
    }

    public kotlin.jvm.functions.l<? super String, Unit> getOnSuggestionClick() {
        return onSuggestionClick;
    }

    @Override
    public SearchSuggestionsModel setOnVisibilityChangedListener(
            u1<SearchSuggestionsModel, OffsetRecyclerView> onVisibilityChangedListener) {
        i1();
        this.onVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public SearchSuggestionsModel setOnUnbindListener(
            t1<SearchSuggestionsModel, OffsetRecyclerView> onUnbindListener) {
        i1();
        this.onUnbindListener = onUnbindListener;
        return this;
    }

    /**
     * The view moves from last to second position when forwarded; the four numbers keep their
     * order.
     */
    @Override
    public void l1(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, OffsetRecyclerView object) {
        if(onVisibilityChangedListener != null) {
            onVisibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public SearchSuggestionsModel setOnVisibilityStateChangedListener(
            v1<SearchSuggestionsModel, OffsetRecyclerView> onVisibilityStateChangedListener) {
        i1();
        this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void m1(int visibilityState, OffsetRecyclerView object) {
        if(onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.a(this, object, visibilityState);
        }
    }

    /**
     * Nulls the four listeners and both inherited fields before super.n1, so getSuggestions and
     * getOnSuggestionClick then return null.
     */
    @Override
    public SearchSuggestionsModel n1() {
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        suggestions = null;
        onSuggestionClick = null;

        super.n1();
        return this;
    }

    @Override
    public SearchSuggestionsModel p1() {
        q1(true);
        return this;
    }

    @Override
    public SearchSuggestionsModel q1(boolean show) {
        super.q1(show);
        return this;
    }

    /**
     * Writes the inherited j_3 directly, without i1, and accepts null.
     */
    @Override
    public SearchSuggestionsModel setSpanSizeOverride(@q0 e0.c callback) {
        j_3 = callback;
        return this;
    }

    /**
     * Returns the stored reference itself, so changes made through it also change what equals,
     * hashCode and toString see.
     */
    public List<String> getSuggestions() {
        return suggestions;
    }

    /**
     * Stores the caller's list reference, not a copy; mutating that list afterwards changes this
     * model's equality and hash without another i1 call.
     */
    @Override
    public SearchSuggestionsModel setSuggestions(List<String> suggestions) {
        i1();
        this.suggestions = suggestions;
        return this;
    }

    /**
     * No-op when onUnbindListener is null.
     */
    @Override
    public void t1(OffsetRecyclerView object) {
        if(onUnbindListener != null) {
            onUnbindListener.a(this, object);
        }
    }

    /**
     * Bridge methods returning SearchSuggestionsModelBuilder or e0 forward to the covariant
     * overrides, so calls through either interface run the same code and return this.
     */
    @Override
    public /* bridge */ SearchSuggestionsModelBuilder setIdLong(long p1) {
        return Y0(p1);
    }

    @Override
    public /* bridge */ e0 d1(@q0 Number[] p1) {
        return setIdNumbers(p1);
    }

    /**
     * instanceof lets subclass instances match; super.equals is checked before any field declared
     * here.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof SearchSuggestionsModel)) return false;
        if(!super.equals(o)) return false;
        SearchSuggestionsModel that = (SearchSuggestionsModel) o;
        // Listeners matter only as set or unset, never by identity.
        if((onBindListener == null) != (that.onBindListener == null)) return false;
        if((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        if((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        // List.equals compares element by element in order: ["a","b"] and ["b","a"] differ, and an
        // empty list differs from null.
        if(suggestions != null ? !suggestions.equals(that.suggestions) : that.suggestions != null) return false;
        return (onSuggestionClick == null) == (that.onSuggestionClick == null);
    }

    @Override
    public /* bridge */ SearchSuggestionsModelBuilder setIdCharSequence(@q0 CharSequence charSequence) {
        return a1(charSequence);
    }

    @Override
    public /* bridge */ SearchSuggestionsModelBuilder setIdCharSequences(
            @q0 CharSequence charSequence, @q0 CharSequence[] arr) {
        return c1(charSequence, arr);
    }

    @Override
    public /* bridge */ SearchSuggestionsModelBuilder setIdLongs(long l, long l2) {
        return Z0(l, l2);
    }

    /**
     * Same shape as equals: a callback adds 1 when set and 0 otherwise. With super.hashCode() at 0
     * and only onSuggestionClick set, the first five steps stay 0 and the last gives 1; int
     * overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        // List.hashCode depends on element order, matching the ordered comparison in equals.
        result = 31 * result + (suggestions != null ? suggestions.hashCode() : 0);
        result = 31 * result + (onSuggestionClick == null ? 0 : 1);
        return result;
    }

    @Override
    public /* bridge */ SearchSuggestionsModelBuilder setIdCharSequenceLong(@q0 CharSequence charSequence,
            long l) {
        return b1(charSequence, l);
    }

    @Override
    public /* bridge */ SearchSuggestionsModelBuilder setLayoutRes(@j0 int p1) {
        return g1(p1);
    }

    @Override
    public /* bridge */ e0 s1(@q0 e0.c callback) {
        return setSpanSizeOverride(callback);
    }

    /**
     * Prints the list through its own toString, or "null" when unset, then super.toString();
     * callbacks are omitted.
     */
    @Override
    public String toString() {
        return "SearchSuggestionsModel_{" +
                "suggestions=" + suggestions +
                "}" + super.toString();
    }
}
