/*
 * Models one selectable choice: it holds a SelectableItem2 and a selection callback, both
 * inherited from BaseSingleChoiceItemModel, plus four optional listeners for bound, unbound,
 * visibility and visibility-state events. Every setter returns the model so calls chain, and the
 * builder-typed id, layout and style overloads forward to the superclass-named variants. The event
 * methods I, t1, l1 and m1 each pass the event on to their listener only when one is set. equals
 * and hashCode compare the item by value, but the listeners and the callback only by whether they
 * are present.
 */
package net.zenvatra.novaplus.player.screens.choice.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.s0;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;
import com.airbnb.epoxy.w;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.player.screens.choice.SelectableItem2;

public class SingleChoiceItemModel extends BaseSingleChoiceItemModel implements s0<View>, SingleChoiceItemModelBuilder {
    /**
     * All four listeners start null, and n1 resets them to null; equals and hashCode notice only
     * whether each one is set, not which listener it is.
     */
    public o1<SingleChoiceItemModel, View> boundListener;
    public t1<SingleChoiceItemModel, View> unboundListener;
    public v1<SingleChoiceItemModel, View> visibilityStateListener;
    public u1<SingleChoiceItemModel, View> visibilityListener;

    public SingleChoiceItemModel() {
        super(0);
    }

    /**
     * Same as q1(false), but returns this so the chain keeps the SingleChoiceItemModel type.
     */
    @Override
    public SingleChoiceItemModel W0() {
        q1(false);
        return this;
    }

    @Override
    public SingleChoiceItemModel Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public void K0(w controller) {
        controller.addInternal(this);
        L0(controller);
    }

    @Override
    public SingleChoiceItemModel Z0(long id1, long id2) {
        super.Z0(id1, id2);
        return this;
    }

    @Override
    public SingleChoiceItemModel a1(@Nullable CharSequence key) {
        super.a1(key);
        return this;
    }

    @Override
    public SingleChoiceItemModel b1(@Nullable CharSequence key, long id) {
        super.b1(key, id);
        return this;
    }

    @Override
    public SingleChoiceItemModel c1(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.c1(key, otherKeys);
        return this;
    }

    @Override
    public SingleChoiceItemModel id(@Nullable Number... ids) {
        // Calls super.d1 directly because this class's d1 override routes back into this method,
        // so calling d1 here would recurse until the stack overflowed.
        super.d1(ids);
        return this;
    }

    @Override
    public SingleChoiceItemModel g1(@LayoutRes int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    @Override
    public SingleChoiceItemModel setOnBoundListener(o1<SingleChoiceItemModel, View> listener) {
        // i1() runs before the field is written, as in each setter of this class except
        // setStyleBuilder.
        i1();
        this.boundListener = listener;
        return this;
    }

    public Function1<? super SelectableItem2, Unit> getSelectedCallback() {
        return this.selectedCallback;
    }

    @Override
    public SingleChoiceItemModel setSelectedCallback(Function1<? super SelectableItem2, Unit> callback) {
        i1();
        this.selectedCallback = callback;
        return this;
    }

    @Override
    public SingleChoiceItemModel setOnUnboundListener(t1<SingleChoiceItemModel, View> listener) {
        i1();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public SingleChoiceItemModel setOnVisibilityChangedListener(u1<SingleChoiceItemModel, View> listener) {
        i1();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public void l1(float f, float f2, int i, int i2, View view) {
        // The field is read into a local once, so the null check and the call use the same
        // listener; the other event methods do the same.
        u1<SingleChoiceItemModel, View> listener = this.visibilityListener;
        if (listener != null) {
            listener.a(this, view, f, f2, i, i2);
        }
    }

    @Override
    public SingleChoiceItemModel setOnVisibilityStateChangedListener(v1<SingleChoiceItemModel, View> listener) {
        i1();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void m1(int i, View view) {
        v1<SingleChoiceItemModel, View> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.a(this, view, i);
        }
    }

    /**
     * Nulls the four listeners and the inherited item and callback before calling super.n1();
     * styleBuilder is not touched here.
     */
    @Override
    public SingleChoiceItemModel n1() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        this.selectableItem = null;
        this.selectedCallback = null;
        super.n1();
        return this;
    }

    @Override
    public void I(View view, int i) {
        o1<SingleChoiceItemModel, View> listener = this.boundListener;
        if (listener != null) {
            listener.a(this, view, i);
        }
        // The bound listener fires first, and u1 then gets the same position i.
        u1("The model was changed during the bind call.", i);
    }

    @Override
    public void C0(p0 holder, View view, int i) {
        // holder and view are ignored; only the position reaches u1, with its own message.
        u1("The model was changed between being added to the controller and being bound.", i);
    }

    public SelectableItem2 getSelectableItem() {
        return this.selectableItem;
    }

    @Override
    public SingleChoiceItemModel setSelectableItem(SelectableItem2 selectableItem) {
        i1();
        this.selectableItem = selectableItem;
        return this;
    }

    @Override
    public SingleChoiceItemModel p1() {
        q1(true);
        return this;
    }

    @Override
    public SingleChoiceItemModel q1(boolean value) {
        super.q1(value);
        return this;
    }

    /**
     * Builder-typed overloads like this one return the matching superclass-named variant, so both
     * names set the same state.
     */
    @Override
    public SingleChoiceItemModelBuilder id(long id) {
        return Y0(id);
    }

    /**
     * Hands the array to the varargs id overload, which calls super.d1, and returns this model as
     * an e0.
     */
    @Override
    public e0 d1(@Nullable Number[] ids) {
        return id(ids);
    }

    @Override
    public SingleChoiceItemModel setStyleBuilder(@Nullable e0.c styleBuilder) {
        this.styleBuilder = styleBuilder;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity, type and super.equals are checked first. Two models with equal items but
        // different non-null bound-listener lambdas are equal, while a model with a listener and
        // one without are not.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SingleChoiceItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SingleChoiceItemModel singleChoiceItemModel = (SingleChoiceItemModel) obj;
        if ((this.boundListener == null) != (singleChoiceItemModel.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (singleChoiceItemModel.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (singleChoiceItemModel.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (singleChoiceItemModel.visibilityListener == null)) {
            return false;
        }
        // Null-safe item comparison: both null counts as equal, and exactly one null as different.
        SelectableItem2 selectableItem = this.selectableItem;
        if (selectableItem != null) {
            if (!selectableItem.equals(singleChoiceItemModel.selectableItem)) {
                return false;
            }
        } else if (singleChoiceItemModel.selectableItem != null) {
            return false;
        }
        return (this.selectedCallback == null) == (singleChoiceItemModel.selectedCallback == null);
    }

    @Override
    public SingleChoiceItemModelBuilder id(@Nullable CharSequence key) {
        return a1(key);
    }

    @Override
    public SingleChoiceItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return c1(key, otherKeys);
    }

    @Override
    public SingleChoiceItemModelBuilder id(long id1, long id2) {
        return Z0(id1, id2);
    }

    @Override
    public int hashCode() {
        // Folds super.hashCode() with 31 as multiplier, adding 1 or 0 per listener and the item's
        // own hash, so equal models hash alike; int overflow simply wraps. With super.hashCode() 0
        // and only boundListener set, the result is 31^5 = 28629151.
        int hashCode = ((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31) + (this.selectableItem != null ? this.selectableItem.hashCode() : 0)) * 31;
        return hashCode + (this.selectedCallback != null ? 1 : 0);
    }

    @Override
    public SingleChoiceItemModelBuilder id(@Nullable CharSequence key, long id) {
        return b1(key, id);
    }

    @Override
    public SingleChoiceItemModelBuilder layout(@LayoutRes int layoutRes) {
        return g1(layoutRes);
    }

    @Override
    public e0 s1(@Nullable e0.c styleBuilder) {
        return setStyleBuilder(styleBuilder);
    }

    @Override
    public String toString() {
        // Shows only the item from this class, followed by the superclass's text.
        return "SingleChoiceItemModel_{selectableItem=" + this.selectableItem + "}" + super.toString();
    }

    @Override
    public void t1(View view) {
        // super.t1(view) runs before the unbound listener fires.
        super.t1(view);
        t1<SingleChoiceItemModel, View> listener = this.unboundListener;
        if (listener != null) {
            listener.a(this, view);
        }
    }
}
