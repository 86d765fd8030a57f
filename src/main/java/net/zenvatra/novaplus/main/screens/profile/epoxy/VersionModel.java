/*
 * Describes a version row for an Epoxy list. It adds no value of its own beyond VersionEpoxyModel,
 * only four optional lifecycle listeners set through chaining setters that call onMutation and
 * return this. Epoxy calls addTo, then handlePreBind and handlePostBind around a bind, and unbind
 * later. The bind hooks compare hashCode against the value recorded at addTo. Here hashCode covers
 * only the inherited state and which listeners are set, so that check sees only those.
 * VersionModelBuilder is the builder type, and its withId and withLayout variants delegate to the
 * overrides here.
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

public class VersionModel extends VersionEpoxyModel implements GeneratedModel<View>, VersionModelBuilder {
    /**
     * Each listener may be null and is then skipped; equality and hashing only note whether it is
     * set.
     */
    public OnModelBoundListener<VersionModel, View> boundListener;
    public OnModelUnboundListener<VersionModel, View> unboundListener;
    public OnModelVisibilityStateChangedListener<VersionModel, View> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<VersionModel, View> visibilityChangedListener;

    public VersionModel() {
        super();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final View view, int position) {
        // Runs before binding, so a setter called after addTo is reported before the view shows
        // it.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final View view, int position) {
        // The listener runs before the validation, so changes it makes to the model during the
        // bind are caught.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final View view) {
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final View view) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    @Override
    public VersionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public VersionModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public VersionModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VersionModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public VersionModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public VersionModel withId(@Nullable Number... ids) {
        // This calls super.id because id(Number...) at the end forwards here, and a call on this
        // would loop.
        super.id(ids);
        return this;
    }

    @Override
    public VersionModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state as it joins the controller, for the two bind-time checks.
        addWithDebugValidation(controller);
    }

    @Override
    public VersionModel onBind(
            OnModelBoundListener<VersionModel, View> listener) {
        // onMutation runs before the listener is stored, so a rejected change leaves the previous
        // listener.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public VersionModel onUnbind(
            OnModelUnboundListener<VersionModel, View> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public VersionModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VersionModel, View> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public VersionModel onVisibilityChanged(
            OnModelVisibilityChangedListener<VersionModel, View> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public VersionModel show() {
        show(true);
        return this;
    }

    @Override
    public VersionModel hide() {
        show(false);
        return this;
    }

    /**
     * show() and hide() above both end here, so the base visibility setter is called in one place.
     */
    @Override
    public VersionModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public VersionModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // This calls super.spanSizeOverride, because spanSizeOverride below forwards here and a
        // call on this would recurse.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return withSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public void unbind(View view) {
        // The base class releases the view before the unbound listener hears of it.
        super.unbind(view);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VersionModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        VersionModel that = (VersionModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        // Listeners are compared only by presence, so two models that differ only in which bound
        // listener they hold compare equal.
        return (visibilityChangedListener == null) == (that.visibilityChangedListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Worked example with super.hashCode() equal to 0: with only boundListener set, result
        // goes 1, 31, 961, 29791; with only visibilityChangedListener set, it stays 0 until the
        // last step and ends at 1.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VersionModel_{}" + super.toString();
    }

    @Override
    public VersionModel reset() {
        // The listeners are cleared before super.reset, so a reused model fires none of its
        // earlier callbacks.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        super.reset();
        return this;
    }

    // Builder-interface variants delegate to the EpoxyModel overrides.
    @Override
    public VersionModelBuilder withId(@Nullable CharSequence charSequence) {
        return id(charSequence);
    }

    @Override
    public VersionModelBuilder withId(@Nullable CharSequence charSequence, @Nullable CharSequence... otherKeys) {
        return id(charSequence, otherKeys);
    }

    @Override
    public VersionModelBuilder withId(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public VersionModelBuilder withId(@Nullable CharSequence charSequence, long id) {
        return id(charSequence, id);
    }

    @Override
    public VersionModelBuilder withLayout(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public VersionModelBuilder withId(long j) {
        return id(j);
    }

    @Override
    public EpoxyModel id(@Nullable Number... numberArr) {
        return withId(numberArr);
    }
}
