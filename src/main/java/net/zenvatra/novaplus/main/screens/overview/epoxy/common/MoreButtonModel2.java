/*
 * Describes a "more" button row for an Epoxy list bound to a FrameLayout. Its only content is the
 * click action, stored as onMoreClick in MoreButtonModel and exposed as getClickAction and
 * setClickAction. Setters call onMutation and then return this, so MoreButtonModelBuilder calls
 * chain. addTo stores the reference state that handlePreBind and handlePostBind later check. Since
 * equals and hashCode see only whether the action and listeners are set, two instances that differ
 * only in their lambdas compare equal.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common;

import android.widget.FrameLayout;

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
 * Epoxy model of the "more" button with a click action.
 */
public class MoreButtonModel2 extends MoreButtonModel
        implements GeneratedModel<FrameLayout>,
        MoreButtonModelBuilder {


    /**
     * Optional callbacks, each invoked only when non-null. They are cleared by reset and compared
     * by presence only.
     */
    public OnModelBoundListener<MoreButtonModel2, FrameLayout> boundListener;
    public OnModelUnboundListener<MoreButtonModel2, FrameLayout> unboundListener;
    public OnModelVisibilityStateChangedListener<MoreButtonModel2, FrameLayout>
            visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<MoreButtonModel2, FrameLayout>
            visibilityChangedListener;

    public MoreButtonModel2() {
        super();
    }

    /**
     * Before binding, fails when anything feeding hashCode changed after addTo, which here means a
     * listener or the action going from set to unset or back.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, FrameLayout object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Each id overload passes its arguments to the base method unchanged and returns this typed as
     * MoreButtonModel2 for chaining.
     */
    @Override
    public MoreButtonModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MoreButtonModel2 id(long idPart1, long idPart2) {
        super.id(idPart1, idPart2);
        return this;
    }

    @Override
    public MoreButtonModel2 id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MoreButtonModel2 id(@Nullable CharSequence id, long longHash) {
        super.id(id, longHash);
        return this;
    }

    @Override
    public MoreButtonModel2 id(@Nullable CharSequence baseId, @Nullable CharSequence... ids) {
        super.id(baseId, ids);
        return this;
    }

    /**
     * Uses super.id so the call lands in the base varargs method rather than the id(Number...)
     * override below, which delegates back here.
     */
    @Override
    public MoreButtonModel2 setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MoreButtonModel2 layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public MoreButtonModel2 show() {
        show(true);
        return this;
    }

    @Override
    public MoreButtonModel2 show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Calls the base method directly, because this class's spanSizeOverride override delegates
     * here and a non-super call would recurse.
     */
    @Override
    public MoreButtonModel2 setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Only notifies the unbound listener, if one is set; no other work happens on unbind in this
     * class.
     */
    @Override
    public void unbind(FrameLayout object) {
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public MoreButtonModel2 setBoundListener(
            OnModelBoundListener<MoreButtonModel2, FrameLayout> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public MoreButtonModel2 setUnboundListener(
            OnModelUnboundListener<MoreButtonModel2, FrameLayout> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Returns onMoreClick, which is null until setClickAction is called and again after reset.
     */
    public Function0<Unit> getClickAction() {
        return onMoreClick;
    }

    @Override
    public MoreButtonModel2 setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<MoreButtonModel2, FrameLayout> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public MoreButtonModel2 setVisibilityChangedListener(
            OnModelVisibilityChangedListener<MoreButtonModel2, FrameLayout> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleWidth, int visibleHeight, FrameLayout view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleWidth, visibleHeight);
        }
    }

    /**
     * Forwards the visibility state with the view moved to the second argument. Without a
     * listener, nothing happens.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, FrameLayout view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    /**
     * Clears the four listeners and the click action before the base reset runs.
     */
    @Override
    public MoreButtonModel2 reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        onMoreClick = null;
        super.reset();
        return this;
    }

    @Override
    public MoreButtonModel2 hide() {
        show(false);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    /**
     * The builder names the parameter onMoreClick, but it is the same field that getClickAction
     * reads. Only its presence affects equality.
     */
    @Override
    public MoreButtonModel2 setClickAction(Function0<Unit> onMoreClick) {
        onMutation();
        this.onMoreClick = onMoreClick;
        return this;

    }

    /**
     * The bound listener runs before the state check, so a listener that mutates the model during
     * binding trips the "during the bind call" check.
     */
    @Override
    public void handlePostBind(FrameLayout object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The base addTo must come first to attach the model. addWithDebugValidation then stores the
     * hash code that the bind-time checks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public MoreButtonModelBuilder setId(long id) {
        return id(id);
    }

    /**
     * Delegates to setIds, whose super.id call ends the chain.
     */
    @Override
    public EpoxyModel id(@Nullable Number... ids) {
        return setIds(ids);
    }

    /**
     * Identity returns true, and null or any other type returns false. After super.equals, each
     * listener and onMoreClick compare only by null-ness.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MoreButtonModel2)) return false;
        if (!super.equals(o)) return false;
        MoreButtonModel2 that = (MoreButtonModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((onMoreClick == null) != (that.onMoreClick == null)) return false;
        return true;
    }

    @Override
    public MoreButtonModelBuilder setStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public MoreButtonModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public MoreButtonModelBuilder setIdPair(long id, long id2) {
        return id(id, id2);
    }

    /**
     * Mirrors equals with 1 for each field that is set and 0 otherwise. Example: base hash h with
     * only the action set gives h*31^5 + 1, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (unboundListener != null ? 1 : 0);
        _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
        _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
        _result = 31 * _result + (onMoreClick != null ? 1 : 0);
        return _result;
    }

    @Override
    public MoreButtonModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id2) {
        return id(key, id2);
    }

    @Override
    public MoreButtonModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    /**
     * The label prints no fields of its own, since none compare by value; the base string follows.
     */
    @Override
    public String toString() {
        return "MoreButtonModel_{" +
                "}" + super.toString();
    }
}
