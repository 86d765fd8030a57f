/*
 * Epoxy model wrapping a single inherited long usedSpace value together with optional bind, unbind
 * and visibility listeners. Each setXxx method calls onMutation before writing and returns this,
 * so configuration chains through DownloadsUsedSpaceModelBuilder and must be done before addTo.
 * addTo then records a baseline that handlePreBind and handlePostBind verify. equals and hashCode
 * compare usedSpace by value and the listeners only by presence, which is what Epoxy's diffing
 * sees.
 */
package net.zenvatra.novaplus.main.screens.downloads.epoxy;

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

public class DownloadsUsedSpaceModel extends DownloadsUsedSpaceModelBase implements GeneratedModel<View>, DownloadsUsedSpaceModelBuilder {
    /**
     * Optional lifecycle callbacks that stay null until set. Only their null-ness feeds equals and
     * hashCode, so replacing one listener with another is not seen as a change.
     */
    public OnModelBoundListener<DownloadsUsedSpaceModel, View> onBindListener;
    public OnModelUnboundListener<DownloadsUsedSpaceModel, View> onUnbindListener;
    public OnModelVisibilityStateChangedListener<DownloadsUsedSpaceModel, View> onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<DownloadsUsedSpaceModel, View> onVisibilityChangedListener;

    public DownloadsUsedSpaceModel() {
        super(0);
    }

    /**
     * Calls the bind listener before validating, so a listener that mutates the model during
     * binding is caught for this position.
     */
    @Override
    public void handlePostBind(View view, int position) {
        OnModelBoundListener<DownloadsUsedSpaceModel, View> onModelBoundListener = this.onBindListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks that nothing changed between addTo and binding; the view holder is not used.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Goes through show(boolean) so there is one override returning the DownloadsUsedSpaceModel
     * type.
     */
    @Override
    public DownloadsUsedSpaceModel hide() {
        show(false);
        return this;
    }

    /**
     * The id overloads leave the id computation to EpoxyModel and only return this typed as the
     * concrete model for chaining.
     */
    @Override
    public DownloadsUsedSpaceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * super.addTo registers the model with the controller, and addWithDebugValidation then stores
     * the baseline for the pre-bind and post-bind checks, so usedSpace and the listeners must
     * already be set.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public DownloadsUsedSpaceModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * The stored listener is called from handlePostBind with the bound view and its adapter
     * position.
     */
    @Override
    public DownloadsUsedSpaceModel setOnBindListener(OnModelBoundListener<DownloadsUsedSpaceModel, View> onModelBoundListener) {
        onMutation();
        this.onBindListener = onModelBoundListener;
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel setOnUnbindListener(OnModelUnboundListener<DownloadsUsedSpaceModel, View> onModelUnboundListener) {
        onMutation();
        this.onUnbindListener = onModelUnboundListener;
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener = onModelVisibilityChangedListener;
        return this;
    }

    /**
     * Forwards the model, the view, the height and width percentages and the pixel sizes; it does
     * nothing when no listener is set.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        OnModelVisibilityChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityChangedListener = this.onVisibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public DownloadsUsedSpaceModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Passes the visibility state constant through unchanged; a null listener makes this a no-op.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        OnModelVisibilityStateChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityStateChangedListener = this.onVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    /**
     * Nulls the listeners and sets usedSpace back to 0 before super.reset restores base state, so
     * a reused instance keeps no previous value.
     */
    @Override
    public DownloadsUsedSpaceModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.usedSpace = 0L;
        super.reset();
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel show() {
        show(true);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Writes the inherited field and returns this; the callback is not read by this class's equals
     * or hashCode.
     */
    @Override
    public DownloadsUsedSpaceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        this.spanSizeOverride = spanSizeOverrideCallback;
        return this;
    }

    public long getUsedSpace() {
        return this.usedSpace;
    }

    /**
     * The value is stored as given, negatives included. Because equals compares it directly, a
     * rebuilt model with a different number makes Epoxy rebind the row.
     */
    @Override
    public DownloadsUsedSpaceModel setUsedSpace(long usedSpace) {
        onMutation();
        this.usedSpace = usedSpace;
        return this;
    }

    /**
     * Base state is compared first, then the listeners by presence, then usedSpace by exact value.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DownloadsUsedSpaceModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DownloadsUsedSpaceModel downloadsUsedSpaceModel = (DownloadsUsedSpaceModel) obj;
        if ((this.onBindListener == null) != (downloadsUsedSpaceModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (downloadsUsedSpaceModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (downloadsUsedSpaceModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (downloadsUsedSpaceModel.onVisibilityChangedListener == null)) {
            return false;
        }
        return this.usedSpace == downloadsUsedSpaceModel.usedSpace;
    }

    /**
     * Mirrors equals through a multiply-by-31 chain. For example, setting only onBindListener adds
     * 1 * 31^4 = 923521 (modulo int overflow), because four more multiplications follow its term.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((super.hashCode() * 31 + (this.onBindListener != null ? 1 : 0)) * 31 + (this.onUnbindListener != null ? 1 : 0)) * 31 + (this.onVisibilityStateChangedListener != null ? 1 : 0))
                * 31 + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31;
        // Folds the long into an int by XOR-ing its high and low halves. For example, 5 yields 5,
        // while 4294967297 (2^32 + 1) has 1 in both halves and yields 0, the same as 0.
        long usedSpace = this.usedSpace;
        return hashCode + (int) (usedSpace ^ (usedSpace >>> 32));
    }

    /**
     * Shows only usedSpace, then appends the base model's description.
     */
    @Override
    public String toString() {
        return "DownloadsUsedSpaceModel_{usedSpace=" + this.usedSpace + "}" + super.toString();
    }

    /**
     * The base class's unbind logic runs before the unbind listener is notified.
     */
    @Override
    public void unbind(View view) {
        super.unbind(view);
        OnModelUnboundListener<DownloadsUsedSpaceModel, View> onModelUnboundListener = this.onUnbindListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, view);
        }
    }
}
