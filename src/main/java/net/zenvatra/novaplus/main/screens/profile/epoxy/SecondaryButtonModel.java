/*
 * Describes a button row for an Epoxy list: an AndroidString label and a no-argument click
 * callback, both inherited from BaseSecondaryButtonModel, plus four optional lifecycle listeners.
 * Each setter calls onMutation before it writes a field and returns this, so calls can be chained,
 * while the id, layout and span setters forward to EpoxyModel. Epoxy calls addTo, then
 * handlePreBind and handlePostBind around each bind, and unbind later. The two bind hooks compare
 * hashCode with the value recorded at addTo, so equals and hashCode must cover every field a
 * setter changes.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy;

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
import kotlin.jvm.functions.Function0;

import net.zenvatra.novaplus.base.utils.AndroidString;

public class SecondaryButtonModel extends BaseSecondaryButtonModel implements GeneratedModel<View>, ProfileTextModelBuilder {
    /**
     * Each of the four listeners is optional and is skipped when null; equals and hashCode only
     * check whether a listener is set, never which instance it is.
     */
    public OnModelBoundListener<SecondaryButtonModel, View> boundListener;
    public OnModelUnboundListener<SecondaryButtonModel, View> unboundListener;
    public OnModelVisibilityStateChangedListener<SecondaryButtonModel, View> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<SecondaryButtonModel, View> visibilityChangedListener;

    /**
     * Returns the inherited callback that action writes, without wrapping it.
     */
    public Function0<Unit> getClickListener() {
        return clickListener;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final View view, int position) {
        // Runs before the view is bound, so a setter called after the model was handed to the
        // controller is reported here, before any view shows the changed state.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final View view, int position) {
        // The bound listener runs before the check below, so any change it makes to this model is
        // caught by that check and reported as a change during the bind call.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(View view) {
        // The base class unbinds the view first, and only then is the unbound listener told about
        // it.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final View view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final View view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records this model's state when it joins the controller;
        // handlePreBind and handlePostBind compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public SecondaryButtonModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SecondaryButtonModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SecondaryButtonModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SecondaryButtonModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SecondaryButtonModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SecondaryButtonModel withId(@Nullable Number... ids) {
        // This calls super.id directly because id(Number...) near the end forwards to this method,
        // so calling this.id here would bounce between the two until the stack overflows.
        super.id(ids);
        return this;
    }

    @Override
    public SecondaryButtonModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public SecondaryButtonModel() {
    }

    public SecondaryButtonModel(@org.jetbrains.annotations.Nullable Integer position) {
        super(position);
    }

    public SecondaryButtonModel(Integer position, int ignored) {
        super(position);
    }

    public AndroidString getText() {
        return text;
    }

    @Override
    public SecondaryButtonModel text(AndroidString text) {
        // onMutation comes before the write, so when Epoxy rejects a change to a model already
        // added to a controller, it throws before the old text is replaced.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public SecondaryButtonModel onBind(OnModelBoundListener<SecondaryButtonModel, View> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public SecondaryButtonModel onUnbind(OnModelUnboundListener<SecondaryButtonModel, View> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public SecondaryButtonModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SecondaryButtonModel, View> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public SecondaryButtonModel onVisibilityChanged(
            OnModelVisibilityChangedListener<SecondaryButtonModel, View> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public SecondaryButtonModel action(Function0<Unit> clickFn) {
        onMutation();
        // The callback is stored as given; equals only asks whether one is set, so replacing one
        // callback with another does not make the model compare as changed.
        this.clickListener = clickFn;
        return this;
    }

    // Builder-interface variants delegate to the EpoxyModel overrides.
    @Override
    public ProfileTextModelBuilder withId(long id) {
        return id(id);
    }

    @Override
    public ProfileTextModelBuilder withId(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public ProfileTextModelBuilder withId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public ProfileTextModelBuilder withId(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public ProfileTextModelBuilder withId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public EpoxyModel id(@Nullable Number... ids) {
        return withId(ids);
    }

    @Override
    public ProfileTextModelBuilder withLayout(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public SecondaryButtonModel show() {
        // show() and hide() both go through show(boolean), so the visibility flag is set in one
        // place.
        show(true);
        return this;
    }

    @Override
    public SecondaryButtonModel hide() {
        show(false);
        return this;
    }

    @Override
    public SecondaryButtonModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public SecondaryButtonModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // This calls super.spanSizeOverride, because spanSizeOverride below forwards to this
        // method and a call on this would loop.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return withSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The instanceof test also rejects null, and super.equals compares the inherited state
        // before this class's own fields are checked.
        if (!(obj instanceof SecondaryButtonModel) || !super.equals(obj)) {
            return false;
        }
        SecondaryButtonModel secondaryButtonModel = (SecondaryButtonModel) obj;
        if ((this.boundListener == null) != (secondaryButtonModel.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (secondaryButtonModel.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (secondaryButtonModel.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (secondaryButtonModel.visibilityChangedListener == null)) {
            return false;
        }
        AndroidString androidString = this.text;
        // text is the only field compared by value, and a null text only equals another null text.
        if (androidString == null ? secondaryButtonModel.text != null : !androidString.equals(secondaryButtonModel.text)) {
            return false;
        }
        return (this.clickListener == null) == (secondaryButtonModel.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Worked example with super.hashCode() equal to 0 and only boundListener set: the running
        // value goes 1, 31, 961, 29791, and the final multiply gives 923521. A null text adds 0,
        // the next ×31 gives 28629151, and a null clickListener adds 0.
        int hashCode = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31;
        AndroidString androidString = this.text;
        return ((hashCode + (androidString != null ? androidString.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SecondaryButtonModel_{text=" + this.text + "}" + super.toString();
    }

    @Override
    public SecondaryButtonModel reset() {
        // All six fields this class sets are cleared, including the inherited text and
        // clickListener, before super.reset, so a reused model keeps no label, callback or
        // listener from earlier use.
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.text = null;
        this.clickListener = null;
        super.reset();
        return this;
    }
}
