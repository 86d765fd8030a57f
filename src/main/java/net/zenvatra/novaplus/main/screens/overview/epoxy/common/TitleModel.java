/*
 * Holds one title string for an Epoxy list and plugs it into Epoxy's generated-model hooks. Data
 * and listener setters call onMutation() before storing and return the model for chaining. The id,
 * layout, show and span methods forward to EpoxyModel and also return this. Four public listener
 * fields are fired from the matching bind, unbind and visibility hooks. equals and hashCode cover
 * the title by value but each listener only by whether it is set, and both bind hooks re-check
 * that this state is unchanged since the model was added.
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

/**
 * The title field comes from the superclass. Implementing TextViewModelBuilder lets callers
 * configure the model through set... names as well as Epoxy's own id/layout names.
 */
public class TitleModel extends TitleModelBase implements GeneratedModel<View>, TextViewModelBuilder {

    public String getTitle() {
        return title;
    }

    @Override
    public TitleModel setText(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * The hooks below read these fields directly. Each may be null, in which case its hook does
     * nothing, and reset() clears all four.
     */
    public OnModelBoundListener<TitleModel, View> boundListener;
    public OnModelVisibilityChangedListener<TitleModel, View> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<TitleModel, View> visibilityStateChangedListener;
    public OnModelUnboundListener<TitleModel, View> unboundListener;

    /**
     * The Integer, possibly null, is passed to TitleModelBase unchanged.
     */
    public TitleModel(@org.jetbrains.annotations.Nullable Integer integer) {
        super(integer);
    }

    public TitleModel() {
    }

    public TitleModel(Integer integer, int i) {
        super(integer);
    }

    @Override
    public TitleModel setBoundListener(OnModelBoundListener<TitleModel, View> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(View object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public TitleModel setUnboundListener(OnModelUnboundListener<TitleModel, View> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public void unbind(View object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public TitleModel setVisibilityChangedListener(OnModelVisibilityChangedListener<TitleModel, View> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, View view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
    }

    @Override
    public TitleModel setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TitleModel, View> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    // Adds this model to the controller, then runs the debug validation.
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TitleModel hide() {
        show(false);
        return this;
    }

    @Override
    public TitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TitleModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TitleModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TitleModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TitleModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public TitleModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number[] ids) {
        return setIds(ids);
    }

    @Override
    public TitleModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TitleModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        title = null;
        super.reset();
        return this;
    }

    @Override
    public TitleModel show() {
        show(true);
        return this;
    }

    @Override
    public TitleModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TitleModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public TextViewModelBuilder setId(long id) {
        return id(id);
    }

    @Override
    public TextViewModelBuilder setStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public TextViewModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
        return id(key, keys);
    }

    @Override
    public TextViewModelBuilder setIdPair(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public TextViewModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public TextViewModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TitleModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TitleModel that = (TitleModel) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener
                == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TitleModel_{" +
                "title=" + title +
                "}" + super.toString();
    }

}
