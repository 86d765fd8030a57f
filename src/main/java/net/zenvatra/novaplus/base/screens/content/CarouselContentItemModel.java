/*
 * Epoxy model for one carousel entry, built on ContentModel. Its setters write the inherited
 * content, showLabel and contentAction fields or one of four optional listeners, and each returns
 * this so that calls through CarouselContentItemModelBuilder can chain. When Epoxy binds the model
 * it calls handlePreBind, then the base bind, then handlePostBind. Both hooks check that the model
 * has not changed since addTo. equals and hashCode compare content and showLabel by value, but the
 * listeners and contentAction only by whether they are set. reset clears all of these fields.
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
 * A model for a content carousel item
 *
 */
public class CarouselContentItemModel extends ContentModel implements GeneratedModel<View>, CarouselContentItemModelBuilder {
    /**
     * The four listener fields are public, null until set, and cleared by reset. Each is invoked
     * only from its own hook method below, and only when it is non-null. This one runs in
     * handlePostBind with the bound view and its position.
     */
    public OnModelBoundListener<CarouselContentItemModel, View> boundListener_epoxyGeneratedModel;
    /**
     * Set through setDetachedListener and called from unbind as onModelUnbound, after super.unbind
     * has finished.
     */
    public OnModelUnboundListener<CarouselContentItemModel, View> detachedListener_epoxyGeneratedModel;
    /**
     * Called from onVisibilityStateChanged with this model, the view and the state value it
     * received.
     */
    public OnModelVisibilityStateChangedListener<CarouselContentItemModel, View> visibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Called from onVisibilityChanged. When it is null, visibility changes are ignored.
     */
    public OnModelVisibilityChangedListener<CarouselContentItemModel, View> visibilityChangedListener_epoxyGeneratedModel;

    public CarouselContentItemModel() {
        super();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation runs, so addWithDebugValidation always sees it already added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public CarouselContentItemModel setContent2(Content content) {
        // Every field setter calls onMutation() before writing. setSpanSizeOverride is the only setter
        // here that skips it.
        onMutation();
        this.content = content;
        return this;
    }

    /**
     * Returns the content field that setContent2 writes. It is null after reset and before the
     * first set.
     */
    public Content getContent2() {
        return this.content;
    }

    @Override
    public void handlePostBind(View holder, int position) {
        // The listener is copied to a local and checked for null, so an unset listener simply
        // skips to the check below. A listener that changes the model here is reported by that
        // check.
        OnModelBoundListener<CarouselContentItemModel, View> listener = this.boundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // This runs after the bound listener, so validateStateHasNotChangedSinceAdded gets the message about changes during the bind
        // call only once the listener has finished.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, View view, int position) {
        // Catches changes made after addTo but before binding, and reports them with the adapter
        // position. Epoxy's validateStateHasNotChangedSinceAdded compares the current hashCode
        // with the one taken when the model was added, so only fields that hashCode covers are
        // checked.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The cast does not bypass the override: show(boolean) still resolves to this class's version, which
     * chains to super and returns this. show() does the same with true.
     */
    @Override
    public CarouselContentItemModel hide() {
        ((com.airbnb.epoxy.EpoxyModel) this).show(false);
        return this;
    }

    @Override
    public CarouselContentItemModel id(long id) {
        // Each id overload delegates to the matching EpoxyModel.id and returns this with the
        // narrower type. The with*Id builder methods rely on that to hand back the model.
        super.id(id);
        return this;
    }

    @Override
    public CarouselContentItemModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CarouselContentItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CarouselContentItemModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public CarouselContentItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CarouselContentItemModel withNumberIds(@Nullable Number... ids) {
        // This calls super.id explicitly. id(Number...) below forwards here, so calling plain id(Number...) instead
        // would recurse without end.
        super.id(ids);
        return this;
    }

    @Override
    public CarouselContentItemModel layout(@androidx.annotation.LayoutRes int layoutRes) {
        // withLayoutRes forwards here, so both names set the same layout resource.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CarouselContentItemModel setBoundListener(OnModelBoundListener<CarouselContentItemModel, View> onModelBoundListener) {
        // Swapping one non-null listener for another leaves equals and hashCode unchanged, since
        // both check only whether a listener is set. Going from null to set, or back, does change
        // them.
        onMutation();
        this.boundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public kotlin.jvm.functions.Function1<? super Content, Unit> getContentAction() {
        return this.contentAction;
    }

    @Override
    public CarouselContentItemModel setContentAction(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super Content, Unit> contentAction) {
        // Only whether contentAction is null counts in equals and hashCode, so swapping one
        // non-null action for another does not make two models differ.
        onMutation();
        this.contentAction = contentAction;
        return this;
    }

    @Override
    public CarouselContentItemModel setDetachedListener(OnModelUnboundListener<CarouselContentItemModel, View> onModelDetachedListener) {
        onMutation();
        this.detachedListener_epoxyGeneratedModel = onModelDetachedListener;
        return this;
    }

    @Override
    public CarouselContentItemModel setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselContentItemModel, View> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener_epoxyGeneratedModel = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float fractionVisibleHeight, float fractionVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        OnModelVisibilityChangedListener<CarouselContentItemModel, View> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener receives the model and the view first, then the two fractions and the
            // two pixel sizes in the order this method got them.
            listener.onVisibilityChanged(this, view, fractionVisibleHeight, fractionVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public CarouselContentItemModel setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselContentItemModel, View> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener_epoxyGeneratedModel = visibilityStateChangedListener;
        return this;
    }

    @Override
    public CarouselContentItemModelBuilder withLongId(long id) {
        // Every with* builder method returns whatever the matching override returns, which is
        // always this model.
        return id(id);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable Number[] ids) {
        // Declared to return EpoxyModel. It forwards to withNumberIds, which ends in super.id and
        // so cannot loop back here.
        return withNumberIds(ids);
    }

    @Override
    public void onVisibilityStateChanged(int previouslyVisibleItems, View view) {
        OnModelVisibilityStateChangedListener<CarouselContentItemModel, View> listener = this.visibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, previouslyVisibleItems);
        }
    }

    /**
     * Resets every field this class adds to null or false, then lets super.reset handle the rest.
     * Returns this so calls chain.
     */
    @Override
    public CarouselContentItemModel reset() {
        this.boundListener_epoxyGeneratedModel = null;
        this.detachedListener_epoxyGeneratedModel = null;
        this.visibilityStateChangedListener_epoxyGeneratedModel = null;
        this.visibilityChangedListener_epoxyGeneratedModel = null;
        this.content = null;
        this.showLabel = false;
        this.contentAction = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselContentItemModel)) {
            return false;
        }
        // The parent's own comparison runs first. If it fails, none of the fields below are looked
        // at.
        if (!super.equals(o)) {
            return false;
        }
        CarouselContentItemModel that = (CarouselContentItemModel) o;
        // Listeners count only by presence, so two models holding different non-null listeners
        // still pass this step.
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
        // content is compared with Content.equals. A null content matches only another null
        // content.
        if (content == null ? that.content != null : !content.equals(that.content)) {
            return false;
        }
        if (this.showLabel != that.showLabel) {
            return false;
        }
        // contentAction follows the same presence-only rule as the listeners.
        if ((this.contentAction == null) != (that.contentAction == null)) {
            return false;
        }
        return true;
    }

    @Override
    public CarouselContentItemModelBuilder withStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public CarouselContentItemModel show() {
        ((com.airbnb.epoxy.EpoxyModel) this).show(true);
        return this;
    }

    @Override
    public CarouselContentItemModelBuilder withStringIds(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public CarouselContentItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CarouselContentItemModelBuilder withLongIds(long id, long id2) {
        return id(id, id2);
    }

    @Override
    public CarouselContentItemModel setShowLabel2(boolean showLabel2) {
        onMutation();
        this.showLabel = showLabel2;
        return this;
    }

    @Override
    public int hashCode() {
        // hashCode mirrors equals, so equal models get equal hashes. Each listener adds 1 if set,
        // else 0, and each step multiplies by 31. For example, with h = super.hashCode() and every
        // field null or false, the result is h·31^7. Setting showLabel adds 31, setting
        // contentAction adds 1, and a content value adds its hash times 31². int overflow simply
        // wraps.
        int result = ((((super.hashCode() * 31 + (this.boundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.detachedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (this.visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        Content content = this.content;
        return ((result + (content != null ? content.hashCode() : 0)) * 31 + (this.showLabel ? 1 : 0)) * 31 + (this.contentAction != null ? 1 : 0);
    }

    /**
     * Reads the inherited showLabel field that setShowLabel2 writes.
     */
    public boolean getShowLabel2() {
        return this.showLabel;
    }

    @Override
    public CarouselContentItemModelBuilder withStringIdAndLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public CarouselContentItemModel setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // This must call super.spanSizeOverride. This class's own spanSizeOverride forwards back
        // here, so calling it would recurse without end.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CarouselContentItemModelBuilder withLayoutRes(@androidx.annotation.LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        // Forwards to setSpanSizeOverride, which never calls spanSizeOverride back, so there is no loop.
        return setSpanSizeOverride(callback);
    }

    @Override
    public String toString() {
        // Prints only content and showLabel, not the listeners or contentAction, and then appends
        // super.toString().
        return "CarouselContentItemModel_{content=" + this.content + ", showLabel=" + this.showLabel + "}" + super.toString();
    }

    @Override
    public void unbind(View view) {
        // The base unbind runs first, so the detached listener sees the view after it has been
        // unbound.
        super.unbind(view);
        OnModelUnboundListener<CarouselContentItemModel, View> listener = this.detachedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }
}
