/*
 * Describes one button row for an Epoxy list. It holds the button's text and a no-argument click
 * action, both kept in ButtonModelBase, plus four optional lifecycle and visibility listeners.
 * Every setter calls onMutation before writing its field and returns this, so ButtonModelBuilder
 * calls can be chained while the model is built. addTo records the model for Epoxy's debug
 * validation, and handlePreBind and handlePostBind later check that it has not changed since.
 * equals and hashCode compare the text by value but the listeners and the click action only by
 * whether they are set.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common;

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

/**
 * Epoxy model of a button with a text and a click action.
 */
public class ButtonModel extends ButtonModelBase
        implements GeneratedModel<View>,
        ButtonModelBuilder {


    /**
     * Optional callbacks, each invoked only when non-null. reset clears all four, and equals and
     * hashCode look only at whether each one is set.
     */
    public OnModelBoundListener<ButtonModel, View> boundListener;
    public OnModelUnboundListener<ButtonModel, View> unboundListener;
    public OnModelVisibilityStateChangedListener<ButtonModel, View>
            visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<ButtonModel, View>
            visibilityChangedListener;

    public ButtonModel() {
        super(0);
    }

    /**
     * Runs after the view is bound. The bound listener is called before the state check, so a
     * listener that changes this model while it binds fails the check with the "during the bind
     * call" message.
     */
    @Override
    public void handlePostBind(View view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The base addTo must run first so the model is attached to the controller.
     * addWithDebugValidation then stores the model's current hash code as the reference that the
     * pre-bind and post-bind checks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Before binding, fails if any field that feeds hashCode changed after addTo. For example, a
     * setText call made after the model was handed to the controller would fail here.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Each id overload forwards to the EpoxyModel method with the same parameters. It narrows the
     * return type to ButtonModel, so a chained call can still reach setText and setClickAction.
     */
    @Override
    public ButtonModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(View view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public ButtonModel id(long idPart1, long idPart2) {
        super.id(idPart1, idPart2);
        return this;
    }

    @Override
    public ButtonModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ButtonModel id(@Nullable CharSequence id, long longHash) {
        super.id(id, longHash);
        return this;
    }

    @Override
    public ButtonModel id(@Nullable CharSequence baseId, @Nullable CharSequence... ids) {
        super.id(baseId, ids);
        return this;
    }

    /**
     * Calls super.id rather than id so the call reaches the base varargs method. The id(Number...)
     * override further down delegates here, so calling id(ids) would loop without end.
     */
    @Override
    public ButtonModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ButtonModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * show() and hide() both go through show(boolean), so that one method decides visibility.
     */
    @Override
    public ButtonModel show() {
        show(true);
        return this;
    }

    @Override
    public ButtonModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Must call super.spanSizeOverride, because this class's own spanSizeOverride override
     * delegates back to this method and a plain call would recurse.
     */
    @Override
    public ButtonModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * onMutation runs before the assignment. This lets Epoxy reject a change to a model that was
     * already added before the field is overwritten.
     */
    @Override
    public ButtonModel setBoundListener(
            OnModelBoundListener<ButtonModel, View> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ButtonModel setUnboundListener(
            OnModelUnboundListener<ButtonModel, View> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Returns the click action kept in the base class. It is null after reset or when it was never
     * set.
     */
    public Function0<Unit> getClickAction() {
        return clickAction;
    }

    public String getText() {
        return text;
    }

    @Override
    public ButtonModel setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<ButtonModel, View> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public ButtonModel setVisibilityChangedListener(
            OnModelVisibilityChangedListener<ButtonModel, View> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    /**
     * Reorders the arguments to match the listener's signature, passing the view second. With no
     * listener set, the event is dropped.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleWidth, int visibleHeight, View view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleWidth, visibleHeight);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    /**
     * Nulls the four listeners, the text and the click action, then defers to the base reset.
     * Afterwards equals sees a model with no listeners, no text and no action.
     */
    @Override
    public ButtonModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        text = null;
        clickAction = null;
        super.reset();
        return this;
    }

    /**
     * Same path as show(): show(false) is the only route by which this method changes visibility.
     */
    @Override
    public ButtonModel hide() {
        show(false);
        return this;
    }

    /**
     * Satisfies the EpoxyModel signature by delegating to setSpanSizeOverride, which calls the
     * base method directly and so ends the chain.
     */
    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    /**
     * The text takes part in equals and hashCode by value, so changing it makes the model differ
     * from its earlier copy. Null is accepted, and two null texts count as equal.
     */
    @Override
    public ButtonModel setText(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    /**
     * equals and hashCode look only at whether an action is set. Replacing one non-null lambda
     * with another therefore leaves the model equal to its old copy.
     */
    @Override
    public ButtonModel setClickAction(Function0<Unit> clickAction) {
        onMutation();
        this.clickAction = clickAction;
        return this;

    }

    /**
     * Identity returns true straight away. The instanceof test rejects null and other model types,
     * and super.equals covers the base state. Listeners and clickAction compare by null-ness only,
     * while text compares with String.equals and null matching null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ButtonModel)) return false;
        if (!super.equals(o)) return false;
        ButtonModel that = (ButtonModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null)
            return false;
        if ((clickAction == null) != (that.clickAction == null)) return false;
        return true;
    }

    /**
     * Mirrors equals: each listener and the action add 1 if set and 0 if not, and the text adds
     * its own hash. Example: with base hash h, no listeners, text hash t and an action set, the
     * result is h*31^6 + t*31 + 1, with int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (unboundListener != null ? 1 : 0);
        _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
        _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
        _result = 31 * _result + (text != null ? text.hashCode() : 0);
        _result = 31 * _result + (clickAction != null ? 1 : 0);
        return _result;
    }

    /**
     * Prints only the text; the listeners and the action are left out, and the base string follows
     * the closing brace.
     */
    @Override
    public String toString() {
        return "ButtonModel_{" +
                "text=" + text +
                "}" + super.toString();
    }

    /**
     * Each set-prefixed builder method forwards to the matching id or layout overload, so both
     * naming styles share one code path.
     */
    @Override
    public ButtonModelBuilder setId(long id) {
        return id(id);
    }

    @Override
    public ButtonModelBuilder setIdPair(long id, long id2) {
        return id(id, id2);
    }

    @Override
    public ButtonModelBuilder setStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public ButtonModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id2) {
        return id(key, id2);
    }

    @Override
    public ButtonModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        return id(key, otherKeys);
    }

    /**
     * Satisfies the base varargs id by delegating to setIds, whose super.id call ends the chain.
     */
    @Override
    public EpoxyModel id(@Nullable Number... ids) {
        return setIds(ids);
    }

    @Override
    public ButtonModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

}
