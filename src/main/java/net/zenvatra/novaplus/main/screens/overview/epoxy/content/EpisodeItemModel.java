/*
 * Describes one episode entry for an Epoxy list: a single Content value plus one click callback,
 * layered on ContentItemModel. Data and listener setters call i1() and store their value,
 * returning the model for chaining. The id, layout and visibility methods forward to EpoxyModel.
 * Bound, unbound and visibility listeners live in public fields and fire from Epoxy's hooks.
 * equals and hashCode compare content by value and callbacks only by presence, and the bind hooks
 * check that nothing feeding hashCode changed after the model was added.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.content;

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

import net.zenvatra.novaplus.domain.Content;

/**
 * Implements EpisodeItemModelBuilder so callers configure it through set... methods. The content
 * and onPlayClick fields come from the superclass.
 */
public class EpisodeItemModel extends ContentItemModel implements GeneratedModel<View>, EpisodeItemModelBuilder {

    /**
     * Each listener may be null, in which case its hook does nothing. n1() clears all four.
     */
    public OnModelBoundListener<EpisodeItemModel, View> boundListener;
    public OnModelVisibilityChangedListener<EpisodeItemModel, View> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<EpisodeItemModel, View> visibilityStateChangedListener;
    public OnModelUnboundListener<EpisodeItemModel, View> unboundListener;

    public EpisodeItemModel() {
        super();
    }

    public Content getContent() {
        return content;
    }

    @Override
    public EpisodeItemModel setContent(Content content) {
        i1();
        this.content = content;
        return this;
    }

    public Function1<? super Content, Unit> getOnPlayClick() {
        return onPlayClick;
    }

    @Override
    public EpisodeItemModel setOnItemClick(Function1<? super Content, Unit> onPlayClick) {
        i1();
        this.onPlayClick = onPlayClick;
        return this;
    }

    @Override
    public EpisodeItemModel setBoundListener(OnModelBoundListener<EpisodeItemModel, View> boundListener) {
        i1();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public EpisodeItemModel setUnboundListener(OnModelUnboundListener<EpisodeItemModel, View> unboundListener) {
        i1();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public EpisodeItemModel setVisibilityChangedListener(OnModelVisibilityChangedListener<EpisodeItemModel, View> visibilityChangedListener) {
        i1();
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
    public EpisodeItemModel setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<EpisodeItemModel, View> visibilityStateChangedListener) {
        i1();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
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
    public void t1(View object) {
        super.t1(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    // Adds this model to the controller, then runs the debug validation.
    @Override
    public void K0(EpoxyController controller) {
        controller.addInternal(this);
        L0(controller);
    }

    @Override
    public EpisodeItemModel W0() {
        show(false);
        return this;
    }

    @Override
    public EpisodeItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpisodeItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpisodeItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpisodeItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpisodeItemModel id(@Nullable CharSequence key1,
                                  @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public EpisodeItemModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number[] ids) {
        return setIds(ids);
    }

    @Override
    public EpisodeItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpisodeItemModel n1() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        content = null;
        onPlayClick = null;
        super.n1();
        return this;
    }

    @Override
    public EpisodeItemModel p1() {
        show(true);
        return this;
    }

    @Override
    public EpisodeItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpisodeItemModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        this.spanSizeOverride = spanSizeOverride;
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public EpisodeItemModelBuilder setModelId(long id) {
        return id(id);
    }

    @Override
    public EpisodeItemModelBuilder setStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public EpisodeItemModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
        return id(key, keys);
    }

    @Override
    public EpisodeItemModelBuilder setIdPair(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public EpisodeItemModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public EpisodeItemModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EpisodeItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EpisodeItemModel that = (EpisodeItemModel) o;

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
        if (content != null ? !content.equals(that.content) : that.content != null) {
            return false;
        }
        if ((onPlayClick == null) != (that.onPlayClick == null)) {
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
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (onPlayClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EpisodeItemModel_{" +
                "content=" + content +
                "}" + super.toString();
    }
}
