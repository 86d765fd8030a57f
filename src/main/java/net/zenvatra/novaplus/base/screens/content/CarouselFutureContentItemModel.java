/*
 * Epoxy model for a carousel entry, built on FutureContentBaseModel. Its inherited fields hold two
 * teaser strings plus content, showLabel and contentAction, and four optional listeners sit
 * alongside them. Each setter writes one field and returns this, so calls through
 * CarouselFutureContentItemModelBuilder chain. When Epoxy binds the model it runs handlePreBind,
 * then the base bind, then handlePostBind, and both hooks check that the state has not changed
 * since addTo. equals and hashCode compare the teaser texts, content and showLabel by value but
 * the listeners and contentAction only by presence. reset clears every one of these fields.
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

public class CarouselFutureContentItemModel extends FutureContentBaseModel implements GeneratedModel<View>, CarouselFutureContentItemModelBuilder {
    /**
     * The four listener fields are public and null until set; reset clears them. Each is called
     * only from its hook method and only when non-null. This one runs in handlePostBind with the
     * bound view and its position.
     */
    public OnModelBoundListener<CarouselFutureContentItemModel, View> boundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<CarouselFutureContentItemModel, View> detachedListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<CarouselFutureContentItemModel, View> visibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<CarouselFutureContentItemModel, View> visibilityChangedListener_epoxyGeneratedModel;

    public CarouselFutureContentItemModel() {
        super();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation runs, so addWithDebugValidation always sees it already added.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public CarouselFutureContentItemModel setContent(Content content) {
        // Like every field setter here, this calls onMutation() before writing. setSpanSizeOverride is the
        // only one that does not.
        onMutation();
        this.content = content;
        return this;
    }

    /**
     * Returns content as last set through setContent, or null after reset.
     */
    public Content getContent() {
        return this.content;
    }

    @Override
    public void handlePostBind(View holder, int position) {
        // The listener runs before the check below, so any change it makes to the teaser texts,
        // content or showLabel is reported as a change during the bind call.
        OnModelBoundListener<CarouselFutureContentItemModel, View> listener = this.boundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // This runs after the bound listener, so validateStateHasNotChangedSinceAdded gets the message about changes during the bind
        // call only once the listener has finished.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, View view, int position) {
        // Reports changes made between addTo and binding. Epoxy's check compares the current
        // hashCode with the one taken when the model was added, so this covers every field that
        // hashCode includes.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The cast does not bypass the override: show(boolean) still resolves to this class's version, which
     * chains to super and returns this. show() does the same with true.
     */
    @Override
    public CarouselFutureContentItemModel hide() {
        ((com.airbnb.epoxy.EpoxyModel) this).show(false);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel id(long id) {
        // Each id overload calls the matching EpoxyModel.id and returns this as the concrete type,
        // which the with*Id builder methods pass on.
        super.id(id);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel withNumberIds(@Nullable Number... ids) {
        // This calls super.id explicitly. id(Number...) below forwards here, so calling plain id(Number...) instead
        // would recurse without end.
        super.id(ids);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel layout(@androidx.annotation.LayoutRes int layoutRes) {
        // withLayoutRes reaches here, so both names set the same layout resource.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel setBoundListener(OnModelBoundListener<CarouselFutureContentItemModel, View> onModelBoundListener) {
        // equals and hashCode see only whether this listener is set, so replacing it with another
        // non-null listener does not alter either result.
        onMutation();
        this.boundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public kotlin.jvm.functions.Function1<? super Content, Unit> getContentAction() {
        return this.contentAction;
    }

    @Override
    public CarouselFutureContentItemModel setContentAction(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super Content, Unit> contentAction) {
        // As with the listeners, only the null or non-null state of contentAction counts in equals
        // and hashCode.
        onMutation();
        this.contentAction = contentAction;
        return this;
    }

    @Override
    public CarouselFutureContentItemModel setDetachedListener(OnModelUnboundListener<CarouselFutureContentItemModel, View> onModelDetachedListener) {
        onMutation();
        this.detachedListener_epoxyGeneratedModel = onModelDetachedListener;
        return this;
    }

    @Override
    public CarouselFutureContentItemModel setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselFutureContentItemModel, View> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener_epoxyGeneratedModel = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float fractionVisibleHeight, float fractionVisibleWidth, int visibleHeight, int visibleWidth, View view) {
        OnModelVisibilityChangedListener<CarouselFutureContentItemModel, View> listener = this.visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The arguments are reordered for the listener: the model and view come first, then
            // the fractions and pixel sizes.
            listener.onVisibilityChanged(this, view, fractionVisibleHeight, fractionVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public CarouselFutureContentItemModel setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselFutureContentItemModel, View> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener_epoxyGeneratedModel = visibilityStateChangedListener;
        return this;
    }

    @Override
    public CarouselFutureContentItemModelBuilder withLongId(long id) {
        // Returns the result of id(long), which is this model typed as the builder.
        return id(id);
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel id(@Nullable Number[] ids) {
        // Declared to return EpoxyModel. It forwards to withNumberIds, which calls super.id
        // directly.
        return withNumberIds(ids);
    }

    @Override
    public void onVisibilityStateChanged(int previouslyVisibleItems, View view) {
        OnModelVisibilityStateChangedListener<CarouselFutureContentItemModel, View> listener = this.visibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, previouslyVisibleItems);
        }
    }

    /**
     * Resets both teaser texts, content and contentAction to null and showLabel to false, then
     * lets super.reset handle the rest. Returns this.
     */
    @Override
    public CarouselFutureContentItemModel reset() {
        this.boundListener_epoxyGeneratedModel = null;
        this.detachedListener_epoxyGeneratedModel = null;
        this.visibilityStateChangedListener_epoxyGeneratedModel = null;
        this.visibilityChangedListener_epoxyGeneratedModel = null;
        this.teaserText1 = null;
        this.teaserText2 = null;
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
        if (!(o instanceof CarouselFutureContentItemModel)) {
            return false;
        }
        // The parent's comparison runs first and can end the check before any field here is
        // compared.
        if (!super.equals(o)) {
            return false;
        }
        CarouselFutureContentItemModel that = (CarouselFutureContentItemModel) o;
        // Listeners are compared only by presence, so two models with different non-null listeners
        // still pass.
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
        String text1 = this.teaserText1;
        // Each teaser text uses String.equals, with null matching only null. teaserText2 is
        // checked the same way just below.
        if (text1 == null ? that.teaserText1 != null : !text1.equals(that.teaserText1)) {
            return false;
        }
        String text2 = this.teaserText2;
        if (text2 == null ? that.teaserText2 != null : !text2.equals(that.teaserText2)) {
            return false;
        }
        Content content = this.content;
        // content uses Content.equals, with null matching only null.
        if (content == null ? that.content != null : !content.equals(that.content)) {
            return false;
        }
        if (this.showLabel != that.showLabel) {
            return false;
        }
        // contentAction counts only by whether it is set, like the listeners.
        if ((this.contentAction == null) != (that.contentAction == null)) {
            return false;
        }
        return true;
    }

    @Override
    public CarouselFutureContentItemModelBuilder withStringId(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public CarouselFutureContentItemModelBuilder withStringIds(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public CarouselFutureContentItemModelBuilder withLongIds(long id, long id2) {
        return id(id, id2);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field for field so that equal models hash alike. Each listener
        // contributes 1 if set, else 0, and each step multiplies by 31. With h = super.hashCode()
        // and everything null or false, the result is h·31^9. Setting showLabel adds 31 and
        // setting contentAction adds 1. int overflow wraps.
        int result = ((((super.hashCode() * 31 + (this.boundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.detachedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (this.visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + (this.visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        String text1 = this.teaserText1;
        // Each step adds one field's hash and multiplies by 31. teaserText1's hash ends up scaled
        // by 31^4, teaserText2's by 31³ and content's by 31² in the returned value.
        int withText1 = (result + (text1 != null ? text1.hashCode() : 0)) * 31;
        String text2 = this.teaserText2;
        int withText2 = (withText1 + (text2 != null ? text2.hashCode() : 0)) * 31;
        Content content = this.content;
        return ((withText2 + (content != null ? content.hashCode() : 0)) * 31 + (this.showLabel ? 1 : 0)) * 31 + (this.contentAction != null ? 1 : 0);
    }

    @Override
    public CarouselFutureContentItemModelBuilder withStringIdAndLong(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public CarouselFutureContentItemModelBuilder withLayoutRes(@androidx.annotation.LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public CarouselFutureContentItemModel show() {
        ((com.airbnb.epoxy.EpoxyModel) this).show(true);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel show(boolean show) {
        // Narrows the return type of EpoxyModel.show. hide and show() cast to EpoxyModel but still
        // reach this override.
        super.show(show);
        return this;
    }

    @Override
    public CarouselFutureContentItemModel setShowLabel(boolean showLabel) {
        // Stored in the inherited showLabel field, compared by value in equals and added as 1 or 0
        // in hashCode.
        onMutation();
        this.showLabel = showLabel;
        return this;
    }

    public boolean getShowLabel() {
        return this.showLabel;
    }

    /**
     * Calls super.spanSizeOverride because this class's spanSizeOverride forwards here; calling
     * that one would recurse without end.
     */
    @Override
    public CarouselFutureContentItemModel setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Stores the callback without the onMutation() call that every other setter makes first.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public String getTeaserText1() {
        return this.teaserText1;
    }

    @Override
    public CarouselFutureContentItemModel setTeaserText1(String teaserText1) {
        // Both teaser texts feed hashCode, so setting either after addTo is caught by the bind
        // checks.
        onMutation();
        this.teaserText1 = teaserText1;
        return this;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        // Forwards to setSpanSizeOverride, which never calls spanSizeOverride back, so there is no loop.
        return setSpanSizeOverride(callback);
    }

    public String getTeaserText2() {
        return this.teaserText2;
    }

    @Override
    public CarouselFutureContentItemModel setTeaserText2(String teaserText2) {
        onMutation();
        this.teaserText2 = teaserText2;
        return this;
    }

    @Override
    public String toString() {
        // Includes both teaser texts, content and showLabel, but not the listeners or
        // contentAction, and then appends super.toString().
        return "CarouselFutureContentItemModel_{teaserText1=" + this.teaserText1 + ", teaserText2=" + this.teaserText2 + ", content=" + this.content + ", showLabel=" + this.showLabel + "}" + super.toString();
    }

    @Override
    public void unbind(View view) {
        // The base unbind runs before the detached listener, so the listener sees the view after
        // it.
        super.unbind(view);
        OnModelUnboundListener<CarouselFutureContentItemModel, View> listener = this.detachedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }
}
