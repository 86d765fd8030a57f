/*
 * Holds one live channel entry for an Epoxy list. It stores a LiveChannel, an optional
 * serverDateTime, a callback that takes the channel, and the four Epoxy lifecycle listeners.
 * Callers chain the setters, directly or through LiveItemModelBuilder, before calling addTo; each
 * field setter calls onMutation before storing, which Epoxy uses to reject changes to a model
 * already added. addTo records the model's hash, and handlePreBind and handlePostBind compare
 * against it, so equals and hashCode decide what counts as a change. reset clears every field back
 * to null before the base reset.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.LiveChannel;

import org.threeten.bp.ZonedDateTime;

/**
 * Every setter and id overload returns this typed as LiveItemModel, so chained calls keep the
 * concrete type while still satisfying LiveItemModelBuilder.
 */
public class LiveItemModel extends LiveItemModelBase implements GeneratedModel<View>, LiveItemModelBuilder {
    /**
     * These listener fields are public. equals and hashCode look only at whether each one is null,
     * so replacing one non-null listener with another leaves the model equal and is not seen as a
     * change.
     */
    public OnModelBoundListener<LiveItemModel, View> boundListener;
    public OnModelUnboundListener<LiveItemModel, View> unboundListener;
    public OnModelVisibilityStateChangedListener<LiveItemModel, View> visibilityStateListener;
    public OnModelVisibilityChangedListener<LiveItemModel, View> visibilityListener;

    public LiveItemModel() {
        // Passes 0 to the LiveItemModelBase constructor; the four listener fields declared here
        // start null until their setters run.
        super(0);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Runs the base add first, then addWithDebugValidation, which stores the current hashCode
        // for the later pre-bind and post-bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }



    public LiveChannel getChannel() {
        return channel;
    }

    @Override
    public LiveItemModel setChannel(LiveChannel channel) {
        // onMutation runs before the assignment, so a model that may no longer change fails before
        // its state is altered.
        onMutation();
        this.channel = channel;
        return this;
    }

    @Override
    public void handlePostBind(View view, int i) {
        // The bound listener is notified before the hash check, so a listener that changes the
        // model during binding makes the check fail with the during-bind message.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View object, int position) {
        // Compares the current hash with the one stored by addTo; any setter call between adding
        // and binding that changes equals-relevant state fails here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LiveItemModel hide() {
        // Same as show(false); the shown flag itself lives in the Epoxy base model.
        show(false);
        return this;
    }

    @Override
    public LiveItemModel id(long id) {
        // Each id overload forwards to the EpoxyModel method of the same shape and only narrows
        // the return type for chaining.
        super.id(id);
        return this;
    }

    @Override
    public LiveItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LiveItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LiveItemModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public LiveItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LiveItemModel setIds(@Nullable Number... ids) {
        // Forwards to the base Number-varargs id. id(Number[]) below routes here, and the super
        // call keeps the two methods from calling each other endlessly.
        super.id(ids);
        return this;
    }

    @Override
    public LiveItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LiveItemModel setBoundListener(OnModelBoundListener<LiveItemModel, View> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }



    public Function1<? super LiveChannel, Unit> getChannelListener() {
        return channelListener;
    }

    @Override
    public LiveItemModel setChannelListener(Function1<? super LiveChannel, Unit> channelListener) {
        onMutation();
        this.channelListener = channelListener;
        return this;
    }

    @Override
    public LiveItemModel setUnboundListener(OnModelUnboundListener<LiveItemModel, View> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public LiveItemModel setVisibilityListener(OnModelVisibilityChangedListener<LiveItemModel, View> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public LiveItemModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<LiveItemModel, View> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public LiveItemModelBuilder setIdValue(long longId) {
        // setIdValue, setStringId, setStringIds, setIdRange and setStringAndLongId each forward to
        // the matching id overload, so either naming style sets the same Epoxy id.
        return id(longId);
    }

    @Override
    public EpoxyModel id(@Nullable Number[] ids) {
        return setIds(ids);
    }


    @Override
    public void onVisibilityStateChanged(int event, View view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, event);
        }
    }

    @Override
    public LiveItemModel reset() {
        // Clears the listeners and the inherited channel, serverDateTime and channelListener, then
        // lets super.reset restore the Epoxy base state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        channel = null;
        serverDateTime = null;
        channelListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Two models match when the base state matches, channel and serverDateTime are equal (two
        // nulls count as equal), and each listener is set on both or on neither; listener identity
        // is ignored.
        if (this == o) return true;
        if (!(o instanceof LiveItemModel)) return false;
        if (!super.equals(o)) return false;

        LiveItemModel that = (LiveItemModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (channel != null ? !channel.equals(that.channel) : that.channel != null) return false;
        if (serverDateTime != null ? !serverDateTime.equals(that.serverDateTime) : that.serverDateTime != null) return false;
        return (channelListener == null) == (that.channelListener == null);

    }

    @Override
    public int hashCode() {
        // Follows equals field by field: the values hash normally and each listener adds 1 when
        // set or 0 when not. With every field here null, the result is super.hashCode() multiplied
        // by 31 seven times, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        result = 31 * result + (serverDateTime != null ? serverDateTime.hashCode() : 0);
        result = 31 * result + (channelListener != null ? 1 : 0);
        return result;
    }

    @Override
    public LiveItemModelBuilder setStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public LiveItemModel setServerDateTime(@org.jetbrains.annotations.Nullable ZonedDateTime serverDateTime) {
        onMutation();
        this.serverDateTime = serverDateTime;
        return this;
    }

    @Override
    public String toString() {
        // Prints only channel and serverDateTime, then the base description; the listeners are
        // left out.
        return "LiveItemModel_{" +
                "channel=" + channel +
                ", serverDateTime=" + serverDateTime +
                "}" + super.toString();
    }

    @org.jetbrains.annotations.Nullable
    public ZonedDateTime getServerDateTime() {
        return serverDateTime;
    }

    @Override
    public LiveItemModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }


    @Override
    public LiveItemModelBuilder setIdRange(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public LiveItemModel show() {
        show(true);
        return this;
    }

    @Override
    public LiveItemModel show(boolean enabled) {
        // Both show() and hide() end here.
        super.show(enabled);
        return this;
    }

    @Override
    public LiveItemModelBuilder setStringAndLongId(@Nullable CharSequence key, long secondaryKey) {
        return id(key, secondaryKey);
    }

    @Override
    public LiveItemModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Stores the callback through the base spanSizeOverride. The spanSizeOverride override
        // below calls this method, and the super call keeps them from looping.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
    @Override
    public LiveItemModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public void unbind(View object) {
        // The base unbind runs first, and the listener is told afterwards, only if one is set.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

}
