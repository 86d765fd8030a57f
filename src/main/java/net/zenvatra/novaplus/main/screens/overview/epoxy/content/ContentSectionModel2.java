/*
 * Describes one content section for an Epoxy list: a list of Content items, a label flag, an
 * optional ContentFilter, and callbacks for item click, long click and filter change. Data and
 * listener setters call i1() and then store their value, returning the model for chaining. The id,
 * layout and visibility methods forward to EpoxyModel. Four public listener fields are fired from
 * Epoxy's bind, unbind and visibility hooks. equals and hashCode compare items, showLabels and
 * contentFilters by value but callbacks only by presence, and the bind hooks check that this state
 * is unchanged since the model was added.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.FilterModel.FilterGroup.ContentFilter;

import org.jetbrains.annotations.NotNull;

/**
 * Adds field accessors on top of ContentSectionModel and implements ContentSectionModelBuilder, so
 * a controller can configure a section through the builder's set... names.
 */
public class ContentSectionModel2 extends ContentSectionModel implements GeneratedModel<View>, ContentSectionModelBuilder {

    /**
     * Each listener may be null, in which case its hook skips it. n1() nulls all four.
     */
    public OnModelBoundListener<ContentSectionModel2, View> boundListener;
    public OnModelVisibilityChangedListener<ContentSectionModel2, View> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<ContentSectionModel2, View> visibilityStateChangedListener;
    public OnModelUnboundListener<ContentSectionModel2, View> unboundListener;

    public ContentSectionModel2() {
        super();
    }

    @org.jetbrains.annotations.Nullable
    public ContentFilter getContentFilters() {
        return contentFilters;
    }

    @Override
    public ContentSectionModel2 setContentFilters2(@org.jetbrains.annotations.Nullable ContentFilter contentFilters) {
        i1();
        this.contentFilters = contentFilters;
        return this;
    }

    public List<Content> getItems() {
        return items;
    }

    @Override
    public ContentSectionModel2 setItems2(List<Content> items) {
        i1();
        this.items = items;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public Function1<? super Content, Unit> getOnClick() {
        return onClick;
    }

    @Override
    public ContentSectionModel2 setOnItemClick(@org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onClick) {
        i1();
        this.onClick = onClick;
        return this;
    }

    @NotNull
    public Function1<? super ContentFilter, Unit> getOnContentFilterChanged() {
        return onContentFilterChanged;
    }

    @Override
    public ContentSectionModel2 setOnContentFilterChanged(@NotNull Function1<? super ContentFilter, Unit> onContentFilterChanged) {
        i1();
        setOnContentFilterChangedInternal(onContentFilterChanged);
        return this;
    }

    public Function1<? super Content, Unit> getOnPlayClick() {
        return onPlayClick;
    }

    @Override
    public ContentSectionModel2 setOnItemLongClick(Function1<? super Content, Unit> onPlayClick) {
        i1();
        this.onPlayClick = onPlayClick;
        return this;
    }

    public boolean getShowLabels() {
        return showLabels;
    }

    @Override
    public ContentSectionModel2 setShowLabels(boolean showLabels) {
        i1();
        this.showLabels = showLabels;
        return this;
    }

    @Override
    public ContentSectionModel2 setBoundListener(OnModelBoundListener<ContentSectionModel2, View> boundListener) {
        i1();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ContentSectionModel2 setUnboundListener(OnModelUnboundListener<ContentSectionModel2, View> unboundListener) {
        i1();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public ContentSectionModel2 setVisibilityChangedListener(OnModelVisibilityChangedListener<ContentSectionModel2, View> visibilityChangedListener) {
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
    public ContentSectionModel2 setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ContentSectionModel2, View> visibilityStateChangedListener) {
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
    public ContentSectionModel2 W0() {
        show(false);
        return this;
    }

    @Override
    public ContentSectionModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContentSectionModel2 id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContentSectionModel2 id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContentSectionModel2 id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContentSectionModel2 id(@Nullable CharSequence key1,
                                  @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public ContentSectionModel2 setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number[] ids) {
        return setIds(ids);
    }

    @Override
    public ContentSectionModel2 layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ContentSectionModel2 n1() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        items = null;
        showLabels = false;
        onClick = null;
        onPlayClick = null;
        contentFilters = null;
        super.setOnContentFilterChangedInternal(null);
        super.n1();
        return this;
    }

    @Override
    public ContentSectionModel2 p1() {
        show(true);
        return this;
    }

    @Override
    public ContentSectionModel2 show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContentSectionModel2 setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        this.spanSizeOverride = spanSizeOverride;
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public ContentSectionModelBuilder setModelId(long id) {
        return id(id);
    }

    @Override
    public ContentSectionModelBuilder setStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public ContentSectionModelBuilder setStringIds(@Nullable CharSequence key,
            @Nullable CharSequence[] keys) {
        return id(key, keys);
    }

    @Override
    public ContentSectionModelBuilder setIdPair(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public ContentSectionModelBuilder setStringIdWithLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public ContentSectionModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentSectionModel2)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ContentSectionModel2 that = (ContentSectionModel2) o;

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
        if (items != null ? !items.equals(that.items)
                : that.items != null) {
            return false;
        }
        if (showLabels != that.showLabels) {
            return false;
        }
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        if ((onPlayClick == null) != (that.onPlayClick == null)) {
            return false;
        }
        if (contentFilters != null ? !contentFilters.equals(that.contentFilters)
                : that.contentFilters != null) {
            return false;
        }
        if ((onContentFilterChanged == null) != (that.onContentFilterChanged == null)) {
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
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (showLabels ? 1 : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        result = 31 * result + (onPlayClick != null ? 1 : 0);
        result = 31 * result + (contentFilters != null ? contentFilters.hashCode() : 0);
        result = 31 * result + (onContentFilterChanged != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContentSectionModel_{" +
                "items=" + items +
                ", showLabels=" + showLabels +
                ", contentFilters=" + contentFilters +
                "}" + super.toString();
    }
}
