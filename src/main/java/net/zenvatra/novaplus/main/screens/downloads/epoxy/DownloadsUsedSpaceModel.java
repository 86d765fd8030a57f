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

/**
 * Epoxy model for the used-space row. Its only data field is usedSpace, which must be reset in n1
 * and hashed alongside the listener flags.
 */
public class DownloadsUsedSpaceModel extends DownloadsUsedSpaceModelBase implements GeneratedModel<View>, DownloadsUsedSpaceModelBuilder {
    public OnModelBoundListener<DownloadsUsedSpaceModel, View> onBindListener;
    public OnModelUnboundListener<DownloadsUsedSpaceModel, View> onUnbindListener;
    public OnModelVisibilityStateChangedListener<DownloadsUsedSpaceModel, View> onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<DownloadsUsedSpaceModel, View> onVisibilityChangedListener;

    public DownloadsUsedSpaceModel() {
        super(0);
    }

    /**
     * The bind listener runs before u1, which gets a message about changes made during the bind
     * call.
     */
    @Override
    public void I(View view, int position) {
        OnModelBoundListener<DownloadsUsedSpaceModel, View> onModelBoundListener = this.onBindListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.a(this, view, position);
        }
        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void C0(EpoxyViewHolder epoxyViewHolder, View view, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DownloadsUsedSpaceModel W0() {
        q1(false);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel Z0(long id1, long id2) {
        super.Z0(id1, id2);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel a1(@Nullable CharSequence key) {
        super.a1(key);
        return this;
    }

    /**
     * The controller's addInternal runs before L0 receives the same controller.
     */
    @Override
    public void K0(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        L0(epoxyController);
    }

    @Override
    public DownloadsUsedSpaceModel b1(@Nullable CharSequence key, long id) {
        super.b1(key, id);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel c1(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.c1(key, otherKeys);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel id(@Nullable Number... ids) {
        super.d1(ids);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel g1(@LayoutRes int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel setOnBindListener(OnModelBoundListener<DownloadsUsedSpaceModel, View> onModelBoundListener) {
        // All setters here except spanSizeOverride call i1 before assigning.
        i1();
        this.onBindListener = onModelBoundListener;
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel setOnUnbindListener(OnModelUnboundListener<DownloadsUsedSpaceModel, View> onModelUnboundListener) {
        i1();
        this.onUnbindListener = onModelUnboundListener;
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityChangedListener) {
        i1();
        this.onVisibilityChangedListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        OnModelVisibilityChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityChangedListener = this.onVisibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public DownloadsUsedSpaceModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityStateChangedListener) {
        i1();
        this.onVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void m1(int visibilityState, View view) {
        OnModelVisibilityStateChangedListener<DownloadsUsedSpaceModel, View> onModelVisibilityStateChangedListener = this.onVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.a(this, view, visibilityState);
        }
    }

    /**
     * Clears the four listeners and sets usedSpace to 0 before delegating to super.n1.
     */
    @Override
    public DownloadsUsedSpaceModel n1() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.usedSpace = 0L;
        super.n1();
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel p1() {
        q1(true);
        return this;
    }

    @Override
    public DownloadsUsedSpaceModel q1(boolean show) {
        super.q1(show);
        return this;
    }

    /**
     * Assigns j_3 directly with no preceding i1 call.
     */
    @Override
    public DownloadsUsedSpaceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        this.j_3 = spanSizeOverrideCallback;
        return this;
    }

    public long getUsedSpace() {
        return this.usedSpace;
    }

    @Override
    public DownloadsUsedSpaceModel setUsedSpace(long usedSpace) {
        i1();
        this.usedSpace = usedSpace;
        return this;
    }

    @Override
    public DownloadsUsedSpaceModelBuilder id(long id) {
        return Y0(id);
    }

    /**
     * The recursion ends here: id(Number...) calls super.d1 rather than this override.
     */
    @Override
    public EpoxyModel<View> d1(@Nullable Number[] ids) {
        return id(ids);
    }

    /**
     * Listeners count only as set or unset, so swapping one non-null listener for another leaves
     * models equal. usedSpace must match exactly.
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

    @Override
    public DownloadsUsedSpaceModelBuilder id(@Nullable CharSequence key) {
        return a1(key);
    }

    @Override
    public DownloadsUsedSpaceModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return c1(key, otherKeys);
    }

    @Override
    public DownloadsUsedSpaceModelBuilder id(long id1, long id2) {
        return Z0(id1, id2);
    }

    @Override
    public int hashCode() {
        int hashCode = ((((super.hashCode() * 31 + (this.onBindListener != null ? 1 : 0)) * 31 + (this.onUnbindListener != null ? 1 : 0)) * 31 + (this.onVisibilityStateChangedListener != null ? 1 : 0))
                * 31 + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31;
        // Folds the 64-bit value into 32 bits the way Long.hashCode does. For example, 4294967301
        // is 0x1_00000005, which XORed with 1 gives 0x1_00000004 and truncates to 4.
        long usedSpace = this.usedSpace;
        return hashCode + (int) (usedSpace ^ (usedSpace >>> 32));
    }

    @Override
    public DownloadsUsedSpaceModelBuilder id(@Nullable CharSequence key, long id) {
        return b1(key, id);
    }

    @Override
    public DownloadsUsedSpaceModelBuilder layout(@LayoutRes int layoutRes) {
        return g1(layoutRes);
    }

    @Override
    public EpoxyModel<View> s1(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        return spanSizeOverride(spanSizeOverrideCallback);
    }

    /**
     * Prints only usedSpace and then appends the base class text.
     */
    @Override
    public String toString() {
        return "DownloadsUsedSpaceModel_{usedSpace=" + this.usedSpace + "}" + super.toString();
    }

    /**
     * The base t1 runs before the unbind listener is notified.
     */
    @Override
    public void t1(View view) {
        super.t1(view);
        OnModelUnboundListener<DownloadsUsedSpaceModel, View> onModelUnboundListener = this.onUnbindListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.a(this, view);
        }
    }
}
