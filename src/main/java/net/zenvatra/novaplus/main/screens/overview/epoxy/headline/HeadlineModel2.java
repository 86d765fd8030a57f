/*
 * Epoxy model for one Headline with a descriptorsEnabled flag and three callbacks. The click and
 * long-click callbacks each take the Headline, and the descriptors-toggle callback takes a Boolean
 * and the Headline. Each setter for these values and for the four Epoxy listeners calls i1()
 * before storing its value and returns this, so calls chain through HeadlineModelBuilder, while
 * the id and layout overloads forward to the inherited Y0, Z0, a1, b1, c1, d1 and g1. K0 adds the
 * model to an EpoxyController, I, C0, l1, m1 and t1 relay bind, visibility and unbind events to
 * the optional listeners, and equals and hashCode compare headline and the flag by value and
 * callbacks only by whether they are set.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.headline;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.zenvatra.novaplus.domain.Headline;

public class HeadlineModel2 extends HeadlineModel implements GeneratedModel<View>, HeadlineModelBuilder {
    /**
     * Optional Epoxy listeners, where null means none. n1 resets them to null, and equals and
     * hashCode look only at whether each one is null.
     */
    public OnModelBoundListener<HeadlineModel2, View> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<HeadlineModel2, View> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<HeadlineModel2, View> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<HeadlineModel2, View> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public HeadlineModel2() {
        super();
    }

    @Override
    public void K0(EpoxyController controller) {
        // addInternal registers this model before L0 is called with the same controller.
        controller.addInternal(this);
        L0(controller);
    }

    /**
     * The flag is a primitive, so it has no null case. n1 resets it to false, and equals and
     * hashCode both include it.
     */
    @Override
    public HeadlineModel2 descriptorsEnabled2(boolean z) {
        i1();
        this.descriptorsEnabled = z;
        return this;
    }

    public boolean getDescriptorsEnabled2() {
        return this.descriptorsEnabled;
    }

    @org.jetbrains.annotations.Nullable
    public Function2<? super Boolean, ? super Headline, Unit> getOnDescriptorsToggledListener() {
        return this.onDescriptorsToggledListener;
    }

    /**
     * The callback may be null. Only whether it is set affects equality.
     */
    @Override
    public HeadlineModel2 onDescriptorsToggledListener(@org.jetbrains.annotations.Nullable Function2<? super Boolean, ? super Headline, Unit> listener) {
        i1();
        this.onDescriptorsToggledListener = listener;
        return this;
    }

    /**
     * Forwards to the inherited q1 but returns HeadlineModel2, so the chain keeps this type.
     */
    @Override
    public HeadlineModel2 q1(boolean z) {
        super.q1(z);
        return this;
    }

    /**
     * The bound listener runs before the state check. If the listener changes the model during
     * binding, the check fails with the "during the bind call" message.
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
        // A pre-bind check only: it compares against the state recorded when the model was added
        // and does not use the holder or view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public Headline getHeadline2() {
        return this.headline;
    }

    /**
     * The headline is compared with equals in equals() and hashed in hashCode(), so a different
     * headline makes the model unequal.
     */
    @Override
    public HeadlineModel2 headline(Headline headline) {
        i1();
        this.headline = headline;
        return this;
    }

    @Override
    public HeadlineModel2 W0() {
        // Calls q1 with false, while p1 below makes the same call with true.
        q1(false);
        return this;
    }

    @Override
    public HeadlineModel2 Y0(long j) {
        super.Y0(j);
        return this;
    }

    @Override
    public HeadlineModel2 Z0(long j, long j2) {
        super.Z0(j, j2);
        return this;
    }

    @Override
    public HeadlineModel2 a1(@Nullable CharSequence charSequence) {
        super.a1(charSequence);
        return this;
    }

    @Override
    public HeadlineModel2 b1(@Nullable CharSequence charSequence, long j) {
        super.b1(charSequence, j);
        return this;
    }

    @Override
    public HeadlineModelBuilder id(long j) {
        // id(long) goes to Y0. The other id overloads likewise map to Z0, a1, b1 and c1 and return
        // this as the builder.
        return Y0(j);
    }

    @Override
    public EpoxyModel d1(@Nullable Number[] numberArr) {
        // A d1 call is routed through id(Number...), which in turn calls super.d1, so both paths
        // end in the inherited d1.
        return id(numberArr);
    }

    @Override
    public HeadlineModel2 c1(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr) {
        super.c1(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public HeadlineModel2 id(@Nullable Number... numberArr) {
        // Uses super.d1 because this class's d1 calls back into this method, and without super the
        // two would recurse.
        super.d1(numberArr);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeadlineModel2)) {
            return false;
        }
        // super.equals must hold before any field here is compared.
        if (!super.equals(obj)) {
            return false;
        }
        HeadlineModel2 headlineModel2 = (HeadlineModel2) obj;
        // obj2 only records whether onDescriptorsToggledListener is set: it stays 1 when set and
        // becomes null when not. The test below is therefore a null-ness comparison. Example: this
        // listener null and the other set gives true != false, which returns false.
        Object obj2 = 1;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (headlineModel2.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (headlineModel2.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (headlineModel2.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (headlineModel2.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        Headline headline = this.headline;
        if (headline == null ? headlineModel2.headline != null : !headline.equals(headlineModel2.headline)) {
            return false;
        }
        // descriptorsEnabled is compared by value, unlike the callbacks after it, which are
        // compared only by null-ness.
        if (this.descriptorsEnabled != headlineModel2.descriptorsEnabled) {
            return false;
        }
        if ((this.onHeadlineClickListener == null) != (headlineModel2.onHeadlineClickListener == null)) {
            return false;
        }
        if ((this.onHeadlineLongClickListener == null) != (headlineModel2.onHeadlineLongClickListener == null)) {
            return false;
        }
        if (this.onDescriptorsToggledListener == null) {
            obj2 = null;
        }
        if ((obj2 == null) != (headlineModel2.onDescriptorsToggledListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public HeadlineModelBuilder id(@Nullable CharSequence charSequence) {
        return a1(charSequence);
    }

    @Override
    public HeadlineModel2 g1(@LayoutRes int i) {
        super.g1(i);
        return this;
    }

    @Override
    public HeadlineModelBuilder id(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequenceArr) {
        return c1(charSequence, charSequenceArr);
    }

    @Override
    public HeadlineModel2 onBind(OnModelBoundListener<HeadlineModel2, View> listener) {
        i1();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HeadlineModelBuilder id(long j, long j2) {
        return Z0(j, j2);
    }

    @org.jetbrains.annotations.Nullable
    public Function1<? super Headline, Unit> getOnHeadlineClickListener() {
        return this.onHeadlineClickListener;
    }

    @Override
    public int hashCode() {
        // Follows equals in the same order with multiplier 31: listeners and the flag add 1 or 0,
        // and headline adds its hashCode or 0. Example: with super.hashCode() at 0 and only
        // descriptorsEnabled true, this gives 31. The two click terms and the toggle term then
        // make it 31 * 31 * 31 = 29791.
        int hashCode = ((((((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.headline != null ? this.headline.hashCode() : 0)) * 31) + (this.descriptorsEnabled ? 1 : 0)) * 31;
        // i2 starts at 1 and drops to 0 only when onDescriptorsToggledListener is null, which
        // matches the obj2 test in equals.
        int i2 = 1;
        int i3 = (((hashCode + (this.onHeadlineClickListener != null ? 1 : 0)) * 31) + (this.onHeadlineLongClickListener != null ? 1 : 0)) * 31;
        if (this.onDescriptorsToggledListener == null) {
            i2 = 0;
        }
        return i3 + i2;
    }

    @Override
    public HeadlineModel2 onHeadlineClickListener(@org.jetbrains.annotations.Nullable Function1<? super Headline, Unit> listener) {
        i1();
        this.onHeadlineClickListener = listener;
        return this;
    }

    @Override
    public void l1(float f, float f2, int i, int i2, View view) {
        // Passes the model, view, two floats and two ints to the visibility listener in that
        // order, and does nothing when none is set.
        OnModelVisibilityChangedListener listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, f, f2, i, i2);
        }
    }

    @Override
    public void m1(int i, View view) {
        // Hands the visibility state int i to the state listener if one is set.
        OnModelVisibilityStateChangedListener listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, i);
        }
    }

    @Override
    public HeadlineModelBuilder id(@Nullable CharSequence charSequence, long j) {
        return b1(charSequence, j);
    }

    @Override
    public void t1(View view) {
        // The unbound listener is called only after the inherited t1 has returned.
        super.t1(view);
        OnModelUnboundListener listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Override
    public HeadlineModelBuilder layout(@LayoutRes int i) {
        return g1(i);
    }

    @org.jetbrains.annotations.Nullable
    public Function1<? super Headline, Unit> getOnHeadlineLongClickListener() {
        return this.onHeadlineLongClickListener;
    }

    @Override
    public HeadlineModel2 onHeadlineLongClickListener(@org.jetbrains.annotations.Nullable Function1<? super Headline, Unit> listener) {
        i1();
        this.onHeadlineLongClickListener = listener;
        return this;
    }

    @Override
    public HeadlineModel2 n1() {
        // Clears the four listeners, headline and all three callbacks, and sets descriptorsEnabled
        // to false. The inherited n1 runs last, and the model is returned for re-chaining.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.headline = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.descriptorsEnabled = false;
        this.onHeadlineClickListener = null;
        this.onHeadlineLongClickListener = null;
        this.onDescriptorsToggledListener = null;
        super.n1();
        return this;
    }

    @Override
    public HeadlineModel2 p1() {
        q1(true);
        return this;
    }

    @Override
    public HeadlineModel2 spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        // Assigns j_3 and returns this without calling i1 first. s1 below also ends here.
        this.j_3 = callback;
        return this;
    }

    @Override
    public String toString() {
        // Shows only headline and descriptorsEnabled under the label HeadlineModel_, followed by
        // the inherited toString. Callbacks are not printed.
        return "HeadlineModel_{headline=" + this.headline + ", descriptorsEnabled=" + this.descriptorsEnabled + "}" + super.toString();
    }

    @Override
    public EpoxyModel s1(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        return spanSizeOverride(callback);
    }

    @Override
    public HeadlineModel2 onUnbind(OnModelUnboundListener<HeadlineModel2, View> listener) {
        i1();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HeadlineModel2 onVisibilityChanged(OnModelVisibilityChangedListener<HeadlineModel2, View> listener) {
        i1();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HeadlineModel2 onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HeadlineModel2, View> listener) {
        i1();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }
}
