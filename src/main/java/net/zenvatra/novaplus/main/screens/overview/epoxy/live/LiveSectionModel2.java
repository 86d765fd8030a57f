/*
 * Holds a whole live section for an Epoxy list. It stores a list of LiveChannel items, an optional
 * serverDateTime, a callback that takes a channel, and the four Epoxy lifecycle listeners,
 * configured through LiveSectionModelBuilder. The field setters declared here, except
 * setSpanSizeOverride, call onMutation before storing. addTo registers the model with the
 * controller and records its hash, so handlePreBind and handlePostBind can detect later changes.
 * Because equals compares the items list by value, a new list holding equal channels counts as
 * unchanged, while listeners count only by whether they are set.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.live;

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

import net.zenvatra.novaplus.domain.LiveChannel;

import org.threeten.bp.ZonedDateTime;

/**
 * Writes the inherited items, serverDateTime, channelListener and spanSizeOverride fields directly
 * and returns this typed as LiveSectionModel2 from every setter.
 */
public class LiveSectionModel2 extends LiveSectionModel implements GeneratedModel<View>, LiveSectionModelBuilder {
    /**
     * Public listener fields; only their presence enters equals and hashCode, so swapping one set
     * listener for another is not seen as a change.
     */
    public OnModelBoundListener<LiveSectionModel2, View> boundListener;
    public OnModelUnboundListener<LiveSectionModel2, View> unboundListener;
    public OnModelVisibilityStateChangedListener<LiveSectionModel2, View> visibilityStateListener;
    public OnModelVisibilityChangedListener<LiveSectionModel2, View> visibilityListener;

    public LiveSectionModel2() {
        // Nothing is configured here; the listener fields start null and everything else waits for
        // the setters.
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Adds the model through addInternal, then addWithDebugValidation records its hash, which
        // the pre-bind and post-bind checks later compare against.
        controller.addInternal(this);
        addWithDebugValidation(controller);
    }


    @Override
    public void handlePostBind(View view, int i) {
        // The listener runs before the check, so a listener that mutates the model during binding
        // fails the check.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
        // Fails when equals-relevant state changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LiveSectionModel2 hide() {
        show(false);
        return this;
    }

    @Override
    public LiveSectionModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LiveSectionModel2 id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LiveSectionModel2 id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LiveSectionModel2 id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key,secondaryKey);
        return this;
    }

    @Override
    public LiveSectionModel2 id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LiveSectionModel2 setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Returns the stored list itself. Changing its contents after the model is added changes
     * hashCode and can trip the bind-time check.
     */
    public List<LiveChannel> getItems4() {
        return items;
    }

    @Override
    public LiveSectionModel2 setItems4(List<LiveChannel> items) {
        // The list is stored as given; null is allowed, and equals treats two null lists as equal.
        onMutation();
        this.items = items;
        return this;
    }

    @Override
    public LiveSectionModel2 layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LiveSectionModel2 setBoundListener(OnModelBoundListener<LiveSectionModel2, View> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    public Function1<? super LiveChannel, Unit> getChannelListener() {
        return channelListener;
    }

    @Override
    public LiveSectionModel2 setChannelListener(Function1<? super LiveChannel, Unit> channelListener) {
        onMutation();
        this.channelListener = channelListener;
        return this;
    }

    @Override
    public LiveSectionModel2 setUnboundListener(OnModelUnboundListener<LiveSectionModel2, View> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public LiveSectionModel2 setVisibilityListener(OnModelVisibilityChangedListener<LiveSectionModel2, View> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public LiveSectionModelBuilder setIdValue(long longId) {
        return id(longId);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        // Reorders Epoxy's visibility values so the model and view come first; with no listener
        // set, the event is dropped.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public LiveSectionModel2 setVisibilityStateListener(OnModelVisibilityStateChangedListener<LiveSectionModel2, View> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public EpoxyModel id(@Nullable Number[] ids) {
        return setIds(ids);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveSectionModel2)) return false;
        if (!super.equals(o)) return false;

        LiveSectionModel2 that = (LiveSectionModel2) o;

        // Matches when the base state matches, items and serverDateTime are equal by value, and
        // each listener is set on both or neither. For example, two sections built from separate
        // lists holding the same channels in the same order are equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (items != null ? !items.equals(that.items) : that.items != null) return false;
        if (serverDateTime != null ? !serverDateTime.equals(that.serverDateTime) : that.serverDateTime != null)
            return false;
        return (channelListener == null) == (that.channelListener == null);

    }

    @Override
    public LiveSectionModelBuilder setStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public void onVisibilityStateChanged(int event, View view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, event);
        }
    }

    @Override
    public LiveSectionModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public LiveSectionModel2 reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        items = null;
        serverDateTime = null;
        channelListener = null;
        super.reset();
        return this;
    }

    @Override
    public LiveSectionModelBuilder setIdRange(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public LiveSectionModel2 setServerDateTime(@org.jetbrains.annotations.Nullable ZonedDateTime serverDateTime) {
        onMutation();
        this.serverDateTime = serverDateTime;
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: items adds its List hashCode, which depends on the channels and their
        // order, and each listener adds 1 when set or 0 when not.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (serverDateTime != null ? serverDateTime.hashCode() : 0);
        result = 31 * result + (channelListener != null ? 1 : 0);
        return result;
    }

    @org.jetbrains.annotations.Nullable
    public ZonedDateTime getServerDateTime2() {
        return serverDateTime;
    }

    @Override
    public LiveSectionModelBuilder setStringAndLongId(@Nullable CharSequence key, long secondaryKey) {
        return id(key, secondaryKey);
    }

    @Override
    public LiveSectionModel2 show() {
        show(true);
        return this;
    }

    @Override
    public LiveSectionModel2 show(boolean enabled) {
        super.show(enabled);
        return this;
    }

    @Override
    public LiveSectionModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public LiveSectionModel2 setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Assigns the inherited field directly and returns this; spanSizeOverride below routes
        // here.
        this.spanSizeOverride = spanSizeOverride;
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public void unbind(View object) {
        // The base unbind runs first; the listener is told afterwards, only if one is set.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public String toString() {
        // Prints items and serverDateTime under the label LiveSectionModel_, followed by the base
        // description; the listeners are left out.
        return "LiveSectionModel_{" +
                "items=" + items +
                ", serverDateTime=" + serverDateTime +
                "}" + super.toString();
    }
}
