/*
 * Describes a Space row for an Epoxy list. Its content is an int size and a boolean sizeInDip
 * flag, both held in SpaceModel, plus four optional listeners. Setters call onMutation before
 * writing and return this, so SpaceModelBuilder calls chain. addTo stores the reference state that
 * the pre-bind and post-bind checks use. Unlike the button models, both content fields compare by
 * value in equals and hashCode, so changing either one makes the model differ from its earlier
 * copy.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common;

import android.widget.Space;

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

/**
 * Epoxy model of a {@link Space} with a size, optionally given in dip.
 */
public class SpaceModel2 extends SpaceModel
        implements GeneratedModel<Space>,
        SpaceModelBuilder {


    /**
     * Optional callbacks, each invoked only when non-null. They are cleared by reset and compared
     * by presence only.
     */
    public OnModelBoundListener<SpaceModel2, Space> boundListener;
    public OnModelUnboundListener<SpaceModel2, Space> unboundListener;
    public OnModelVisibilityStateChangedListener<SpaceModel2, Space>
            visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<SpaceModel2, Space>
            visibilityChangedListener;

    public SpaceModel2() {
        super();
    }

    /**
     * The bound listener runs before the state check, so changing size or the flag inside that
     * listener fails the check.
     */
    @Override
    public void handlePostBind(Space object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Before binding, fails if size, the flag or a listener's presence changed after addTo, for
     * example a setSize call made once the controller holds the model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, Space object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }


    /**
     * Each id overload passes its arguments to the base method and returns this typed as
     * SpaceModel2 for chaining.
     */
    @Override
    public SpaceModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpaceModel2 id(long idPart1, long idPart2) {
        super.id(idPart1, idPart2);
        return this;
    }

    @Override
    public SpaceModel2 id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SpaceModel2 id(@Nullable CharSequence id, long longHash) {
        super.id(id, longHash);
        return this;
    }

    @Override
    public SpaceModel2 id(@Nullable CharSequence baseId, @Nullable CharSequence... ids) {
        super.id(baseId, ids);
        return this;
    }

    /**
     * Calls super.id so the call reaches the base varargs method and not the id(Number...)
     * override below, which delegates here.
     */
    @Override
    public SpaceModel2 setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SpaceModel2 layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SpaceModel2 show() {
        show(true);
        return this;
    }

    @Override
    public SpaceModel2 show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Calls the base method directly, because spanSizeOverride delegates here and a plain call
     * would recurse.
     */
    @Override
    public SpaceModel2 setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Only notifies the unbound listener, if one is set.
     */
    @Override
    public void unbind(Space object) {
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }


    /**
     * The base addTo attaches the model first. addWithDebugValidation then stores the hash code
     * that the later checks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SpaceModel2 setBoundListener(
            OnModelBoundListener<SpaceModel2, Space> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public SpaceModel2 setUnboundListener(
            OnModelUnboundListener<SpaceModel2, Space> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public SpaceModel2 setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<SpaceModel2, Space> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public SpaceModel2 setVisibilityChangedListener(
            OnModelVisibilityChangedListener<SpaceModel2, Space> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    /**
     * Reorders the arguments so the view comes second for the listener; the event is dropped when
     * no listener is set.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleWidth, int visibleHeight, Space view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleWidth, visibleHeight);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Space view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    /**
     * Resets size to 0 and the flag to false along with the four listeners before the base reset.
     * The result equals a model whose size was explicitly set to 0.
     */
    @Override
    public SpaceModel2 reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        size = 0;
        sizeInDip = false;
        super.reset();
        return this;
    }

    @Override
    public SpaceModel2 hide() {
        show(false);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    /**
     * Returns the raw size field as it was set, with no unit conversion.
     */
    public int getSize2() {
        return size;
    }

    /**
     * Any int is stored as given, including zero and negatives. Because size feeds equals and
     * hashCode, changing it marks the model as changed.
     */
    @Override
    public SpaceModel2 setSize(int size) {
        onMutation();
        this.size = size;

        return this;
    }

    /**
     * The flag is stored as given and compared by value, so toggling it alone makes the model
     * differ.
     */
    @Override
    public SpaceModel2 setSizeInDip(boolean sizeInDip) {
        onMutation();
        this.sizeInDip = sizeInDip;

        return this;
    }

    /**
     * Returns the stored flag unchanged.
     */
    public boolean isSizeInDip2() {
        return sizeInDip;
    }

    @Override
    public SpaceModelBuilder setId(long id) {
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
     * Identity returns true, and null or any other type returns false. After super.equals,
     * listeners compare by null-ness, while size and sizeInDip compare by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpaceModel2)) return false;
        if (!super.equals(o)) return false;
        SpaceModel2 that = (SpaceModel2) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (size != that.size) return false;
        if (sizeInDip != that.sizeInDip) return false;
        return true;
    }

    @Override
    public SpaceModelBuilder setStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public SpaceModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public SpaceModelBuilder setIdPair(long id, long id2) {
        return id(id, id2);
    }

    /**
     * Listeners add 1 if set and 0 if not, size adds itself, and the flag adds 1 or 0. Example:
     * base hash h, no listeners, size 8 and the flag true give h*31^6 + 8*31 + 1 = h*31^6 + 249,
     * with int wraparound.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (unboundListener != null ? 1 : 0);
        _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
        _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
        _result = 31 * _result + size;
        _result = 31 * _result + (sizeInDip ? 1 : 0);
        return _result;
    }

    @Override
    public SpaceModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id2) {
        return id(key, id2);
    }

    @Override
    public SpaceModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    /**
     * Prints both value fields, and the base string follows the closing brace.
     */
    @Override
    public String toString() {
        return "SpaceModel_{" +
                "size=" + size +
                ", sizeInDip=" + sizeInDip +
                "}" + super.toString();
    }
}
