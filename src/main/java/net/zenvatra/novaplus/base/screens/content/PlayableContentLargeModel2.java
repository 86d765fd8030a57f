/*
 * Epoxy model for a large playable item, built on PlayableContentLargeModel. It adds chainable
 * setters for the inherited content and contentAction fields and four optional listeners. Each
 * setter returns this, so calls through PlayableContentLargeModelBuilder chain. When Epoxy binds
 * the model it runs handlePreBind, then the base bind, then handlePostBind, and both hooks check
 * that the state has not changed since addTo. equals and hashCode compare content by value but the
 * listeners and contentAction only by whether they are set. reset clears all six fields.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.Content;

/**
 * A model for a large playable content item
 *
 */
public class PlayableContentLargeModel2 extends PlayableContentLargeModel implements GeneratedModel<View>, PlayableContentLargeModelBuilder {
    /**
     * The four listener fields are public, null until set, and cleared by reset. Each is called
     * only from its hook method and only when non-null. This one runs from handlePostBind with the
     * bound view and its position.
     */
    public OnModelBoundListener<PlayableContentLargeModel2, View> boundListener_epoxyGeneratedModel;
    /**
     * Set through setDetachedListener and called as onModelUnbound from unbind, after
     * super.unbind.
     */
    public OnModelUnboundListener<PlayableContentLargeModel2, View> detachedListener_epoxyGeneratedModel;
    /**
     * Invoked from onVisibilityStateChanged with the model, the view and the state value.
     */
    public OnModelVisibilityStateChangedListener<PlayableContentLargeModel2, View> visibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Invoked from onVisibilityChanged. When it is null, nothing is called.
     */
    public OnModelVisibilityChangedListener<PlayableContentLargeModel2, View> visibilityChangedListener_epoxyGeneratedModel;

    public PlayableContentLargeModel2() {
        super();
    }

    /**
     * Like every field setter here, this calls onMutation() before writing. setSpanSizeOverride is the
     * only one that does not.
     */
    @Override
    public PlayableContentLargeModel2 setContent(Content content) {
        onMutation();
        this.content = content;
        return this;
    }

    /**
     * Reads the content field that setContent writes. It is null after reset.
     */
    public Content getContent3() {
        return this.content;
    }

    @Override
    public void handlePostBind(View holder, int position) {
        // The listener runs before the check below, so a listener that changes content makes that
        // check report a change during the bind call.
        OnModelBoundListener<PlayableContentLargeModel2, View> listener = this.boundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // This runs after the bound listener, so validateStateHasNotChangedSinceAdded gets the message about changes during the bind
        // call only once the listener has finished.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation runs, so addWithDebugValidation always sees it already added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, View view, int position) {
        // Reports changes made after addTo but before binding. Epoxy's check compares the current
        // hashCode with the one taken at add time, so it covers content and whether each listener
        // and contentAction is set.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The cast does not bypass the override: show(boolean) still resolves to this class's version, which
     * chains to super and returns this. show() does the same with true.
     */
    @Override
    public PlayableContentLargeModel2 hide() {
        ((com.airbnb.epoxy.EpoxyModel) this).show(false);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 id(long id) {
        // Each id overload calls the matching EpoxyModel.id and returns this as the concrete type,
        // which the with*Id builder methods hand back.
        super.id(id);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 withNumberIds(@Nullable Number... ids) {
        // This calls super.id explicitly. id(Number...) below forwards here, so calling plain id(Number...) instead
        // would recurse without end.
        super.id(ids);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 layout(@androidx.annotation.LayoutRes int layoutRes) {
        // withLayoutRes forwards here, so both names set the same layout resource.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 setBoundListener(OnModelBoundListener<PlayableContentLargeModel2, View> onModelBoundListener) {
        // equals and hashCode see only whether this listener is set, so swapping one non-null
        // listener for another changes neither.
        onMutation();
        this.boundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    public kotlin.jvm.functions.Function1<? super Content, Unit> getContentAction() {
        return this.contentAction;
    }

    @Override
    public PlayableContentLargeModel2 setContentAction(kotlin.jvm.functions.Function1<? super Content, Unit> contentAction) {
        // Only whether contentAction is null counts in equals and hashCode, so replacing it with
        // another non-null action does not make two models differ.
        onMutation();
        this.contentAction = contentAction;
        return this;
    }

    @Override
    public PlayableContentLargeModel2 setDetachedListener(OnModelUnboundListener<PlayableContentLargeModel2, View> onModelDetachedListener) {
        onMutation();
        this.detachedListener_epoxyGeneratedModel = onModelDetachedListener;
        return this;
    }

    @Override
    public PlayableContentLargeModel2 setVisibilityChangedListener(OnModelVisibilityChangedListener<PlayableContentLargeModel2, View> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener_epoxyGeneratedModel = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float fractionVisibleHeight, float fractionVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        OnModelVisibilityChangedListener<PlayableContentLargeModel2, View> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener receives the model and view first, followed by the fractions and pixel
            // sizes in the order received.
            listener.onVisibilityChanged(this, view, fractionVisibleHeight, fractionVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public PlayableContentLargeModel2 setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<PlayableContentLargeModel2, View> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener_epoxyGeneratedModel = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int previouslyVisibleItems, View view) {
        OnModelVisibilityStateChangedListener<PlayableContentLargeModel2, View> listener = this.visibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, previouslyVisibleItems);
        }
    }

    /**
     * Resets every field this class adds to null, then lets super.reset handle the rest. Returns this
     * so calls chain.
     */
    @Override
    public PlayableContentLargeModel2 reset() {
        this.boundListener_epoxyGeneratedModel = null;
        this.detachedListener_epoxyGeneratedModel = null;
        this.visibilityStateChangedListener_epoxyGeneratedModel = null;
        this.visibilityChangedListener_epoxyGeneratedModel = null;
        this.content = null;
        this.contentAction = null;
        super.reset();
        return this;
    }

    @Override
    public PlayableContentLargeModel2 show() {
        ((com.airbnb.epoxy.EpoxyModel) this).show(true);
        return this;
    }

    @Override
    public PlayableContentLargeModelBuilder withLongId(long id) {
        // Returns whatever id(long) returns, which is this model typed as the builder.
        return id(id);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable Number[] ids) {
        // Declared to return EpoxyModel. It forwards to withNumberIds, which calls super.id and so
        // does not come back here.
        return withNumberIds(ids);
    }

    @Override
    public PlayableContentLargeModel2 show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlayableContentLargeModel2 setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Must use super.spanSizeOverride, because this class's spanSizeOverride forwards back to
        // this method and would recurse.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlayableContentLargeModel2)) {
            return false;
        }
        // The parent's comparison runs first, and a mismatch there ends the check before this
        // class's fields.
        if (!super.equals(o)) {
            return false;
        }
        PlayableContentLargeModel2 that = (PlayableContentLargeModel2) o;
        // Listeners count only by presence, so different non-null listeners still compare equal
        // here.
        if ((this.boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.detachedListener_epoxyGeneratedModel == null) != (that.detachedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        Content content = this.content;
        // content uses Content.equals, with null matching only null.
        if (content == null ? that.content != null : !content.equals(that.content)) {
            return false;
        }
        // contentAction follows the same presence-only rule as the listeners.
        if ((this.contentAction == null) != (that.contentAction == null)) {
            return false;
        }
        return true;
    }

    @Override
    public PlayableContentLargeModelBuilder withStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public PlayableContentLargeModelBuilder withStringIds(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public PlayableContentLargeModelBuilder withLongIds(long id, long id2) {
        return id(id, id2);
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal models hash alike. Each listener adds 1 or 0 and each step
        // multiplies by 31. With h = super.hashCode() and all fields null, the result is h·31^6. A
        // content value adds its hash times 31, and setting contentAction adds 1. int overflow
        // wraps.
        int result = ((((super.hashCode() * 31 + (this.boundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.detachedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (this.visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        Content content = this.content;
        return (result + (content != null ? content.hashCode() : 0)) * 31 + (this.contentAction != null ? 1 : 0);
    }

    @Override
    public PlayableContentLargeModelBuilder withStringIdAndLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public PlayableContentLargeModelBuilder withLayoutRes(@androidx.annotation.LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        // Forwards to setSpanSizeOverride, which never calls spanSizeOverride back, so there is no loop.
        return setSpanSizeOverride(callback);
    }

    @Override
    public String toString() {
        // Prints only content, not the listeners or contentAction, and then appends
        // super.toString().
        return "PlayableContentLargeModel_{content=" + this.content + "}" + super.toString();
    }

    @Override
    public void unbind(View view) {
        // The base unbind runs first, so the detached listener sees the view after it.
        super.unbind(view);
        OnModelUnboundListener<PlayableContentLargeModel2, View> listener = this.detachedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }
}
