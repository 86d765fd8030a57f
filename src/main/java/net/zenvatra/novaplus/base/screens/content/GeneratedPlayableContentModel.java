package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.s0;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

/**
 * Row model for one playable item, built on ContentRowModel. Setters call i1() first and return
 * this for chaining.
 */
public class GeneratedPlayableContentModel extends ContentRowModel
        implements s0<View>, PlayableContentModelBuilder {
    public o1<GeneratedPlayableContentModel, View> onModelBoundListener_Epoxy;

    public t1<GeneratedPlayableContentModel, View> onModelUnboundListener_Epoxy;

    public v1<GeneratedPlayableContentModel, View> onModelVisibilityStateChangedListener_Epoxy;

    public u1<GeneratedPlayableContentModel, View> onModelVisibilityChangedListener_Epoxy;

    public GeneratedPlayableContentModel() {
        super(0);
    }

    /**
     * Adds this model to the controller, then passes the same controller to L0.
     */
    @Override
    public void K0(com.airbnb.epoxy.w controller) {
        controller.addInternal(this);
        L0(controller);
    }

    /**
     * Stores the content reference as given. equals and hashCode go through Content's own equals
     * and hashCode.
     */
    @Override
    public GeneratedPlayableContentModel content(Content content) {
        i1();
        this.content = content;
        return this;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public GeneratedPlayableContentModel download(@org.jetbrains.annotations.Nullable Download download) {
        i1();
        this.download = download;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public Download getDownload() {
        return download;
    }

    /**
     * editMode is a primitive, so it cannot be null. n1 resets it to false.
     */
    @Override
    public GeneratedPlayableContentModel editMode(boolean editMode) {
        i1();
        this.editMode = editMode;
        return this;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The bound listener, if set, gets the view and position before u1 is called with the same
     * position.
     */
    @Override
    public void I(View view, int i) {
        o1<GeneratedPlayableContentModel, View> listener = onModelBoundListener_Epoxy;
        if (listener != null) {
            listener.a(this, view, i);
        }
        u1("The model was changed during the bind call.", i);
    }

    /**
     * Only hands the position and its message to u1. No listener runs here.
     */
    @Override
    public void C0(p0 controller, View view, int i) {
        u1("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * W0 is q1(false) and p1 is q1(true). Both return this for chaining.
     */
    @Override
    public GeneratedPlayableContentModel W0() {
        q1(false);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel Z0(long id1, long id2) {
        super.Z0(id1, id2);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel a1(@Nullable CharSequence id) {
        super.a1(id);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel b1(@Nullable CharSequence key1, long key2) {
        super.b1(key1, key2);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel c1(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys) {
        super.c1(key1, otherKeys);
        return this;
    }

    /**
     * Must call super.d1 and not d1. d1 here calls back into id(Number...), so dropping super
     * would recurse without end.
     */
    @Override
    public GeneratedPlayableContentModel id(@Nullable Number... ids) {
        super.d1(ids);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel g1(@LayoutRes int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel onDownloadClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onDownloadClick) {
        i1();
        this.onDownloadClick = onDownloadClick;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public Function1<? super Content, Unit> getOnDownloadClick() {
        return onDownloadClick;
    }

    @Override
    public GeneratedPlayableContentModel onPlayClick(
            Function1<? super Content, Unit> onPlayClick) {
        i1();
        this.onPlayClick = onPlayClick;
        return this;
    }

    public Function1<? super Content, Unit> getOnPlayClick() {
        return onPlayClick;
    }

    @org.jetbrains.annotations.Nullable
    public Function1<? super Content, Unit> getOnEditClick() {
        return onEditClick;
    }

    @Override
    public GeneratedPlayableContentModel onEditClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onEditClick) {
        i1();
        this.onEditClick = onEditClick;
        return this;
    }

    public Function1<? super Content, Unit> getOnContentSelected() {
        return onContentSelected;
    }

    @Override
    public GeneratedPlayableContentModel onContentSelected(
            Function1<? super Content, Unit> onContentSelected) {
        i1();
        this.onContentSelected = onContentSelected;
        return this;
    }

    @Override
    public GeneratedPlayableContentModel setOnModelBoundListener(
            o1<GeneratedPlayableContentModel, View> onModelBoundListener) {
        i1();
        this.onModelBoundListener_Epoxy = onModelBoundListener;
        return this;
    }

    @Override
    public GeneratedPlayableContentModel setOnModelUnboundListener(
            t1<GeneratedPlayableContentModel, View> onModelUnboundListener) {
        i1();
        this.onModelUnboundListener_Epoxy = onModelUnboundListener;
        return this;
    }

    @Override
    public GeneratedPlayableContentModel setOnModelVisibilityStateChangedListener(
            v1<GeneratedPlayableContentModel, View> onModelVisibilityStateChangedListener) {
        i1();
        this.onModelVisibilityStateChangedListener_Epoxy = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Forwards the visibility state to the listener. Nothing happens when no listener is set.
     */
    @Override
    public void m1(int visibilityState, View view) {
        v1<GeneratedPlayableContentModel, View> listener = onModelVisibilityStateChangedListener_Epoxy;
        if (listener != null) {
            listener.a(this, view, visibilityState);
        }
    }

    @Override
    public GeneratedPlayableContentModel setOnModelVisibilityChangedListener(
            u1<GeneratedPlayableContentModel, View> onModelVisibilityChangedListener) {
        i1();
        this.onModelVisibilityChangedListener_Epoxy = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, View view) {
        u1<GeneratedPlayableContentModel, View> listener = onModelVisibilityChangedListener_Epoxy;
        if (listener != null) {
            listener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    /**
     * Clears every listener and property, with editMode set back to false, before the base class
     * resets.
     */
    @Override
    public GeneratedPlayableContentModel n1() {
        onModelBoundListener_Epoxy = null;
        onModelUnboundListener_Epoxy = null;
        onModelVisibilityStateChangedListener_Epoxy = null;
        onModelVisibilityChangedListener_Epoxy = null;
        content = null;
        editMode = false;
        onPlayClick = null;
        onDownloadClick = null;
        download = null;
        onEditClick = null;
        onContentSelected = null;
        super.n1();
        return this;
    }

    @Override
    public PlayableContentModelBuilder id(long id) {
        return Y0(id);
    }

    @Override
    public PlayableContentModelBuilder id(long id1, long id2) {
        return Z0(id1, id2);
    }

    @Override
    public PlayableContentModelBuilder id(@Nullable CharSequence id) {
        return a1(id);
    }

    /**
     * Routes the base varargs id call through the builder method so the generated return type is
     * kept.
     */
    @Override
    public com.airbnb.epoxy.e0 d1(
            @Nullable Number[] ids) {
        return id(ids);
    }

    @Override
    public PlayableContentModelBuilder id(@Nullable CharSequence key1, long key2) {
        return b1(key1, key2);
    }

    @Override
    public PlayableContentModelBuilder id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys) {
        return c1(key1, otherKeys);
    }

    /**
     * Delegates to spanSizeOverride, which writes the field directly, so the two methods never
     * call each other in a loop.
     */
    @Override
    public com.airbnb.epoxy.e0 s1(
            @Nullable com.airbnb.epoxy.e0.c spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public PlayableContentModelBuilder layout(@LayoutRes int layoutRes) {
        return g1(layoutRes);
    }

    /**
     * The base unbind runs first. The unbound listener, if set, is told afterwards.
     */
    @Override
    public void t1(View object) {
        super.t1(object);
        t1<GeneratedPlayableContentModel, View> listener = onModelUnboundListener_Epoxy;
        if (listener != null) {
            listener.a(this, object);
        }
    }

    @Override
    public GeneratedPlayableContentModel p1() {
        q1(true);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel q1(boolean show) {
        super.q1(show);
        return this;
    }

    @Override
    public GeneratedPlayableContentModel spanSizeOverride(
            @Nullable com.airbnb.epoxy.e0.c spanSizeOverride) {
        // stored directly on the base model
        this.j = spanSizeOverride;
        return this;
    }

    /**
     * Prints content, editMode and download through their getters, then the base description.
     * Callbacks are left out.
     */
    @Override
    public String toString() {
        return "PlayableContentModel_{"
                + "content="
                + getContent()
                + ", editMode="
                + isEditMode()
                + ", download="
                + getDownload()
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GeneratedPlayableContentModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GeneratedPlayableContentModel that = (GeneratedPlayableContentModel) o;
        // Listeners and the play, download and selection callbacks count only by whether they are
        // set. A different non-null lambda leaves the models equal.
        if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
            return false;
        }
        if ((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_Epoxy == null) != (that.onModelVisibilityChangedListener_Epoxy == null)) {
            return false;
        }
        if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
            return false;
        }
        if (isEditMode() != that.isEditMode()) {
            return false;
        }
        if ((getOnPlayClick() == null) != (that.getOnPlayClick() == null)) {
            return false;
        }
        if ((getOnDownloadClick() == null) != (that.getOnDownloadClick() == null)) {
            return false;
        }
        if (getDownload() != null ? !getDownload().equals(that.getDownload()) : that.getDownload() != null) {
            return false;
        }
        // Unlike the other callbacks, onEditClick is compared with equals, so a new function
        // instance makes the models unequal.
        if (getOnEditClick() != null ? !getOnEditClick().equals(that.getOnEditClick()) : that.getOnEditClick() != null) {
            return false;
        }
        return (getOnContentSelected() == null) == (that.getOnContentSelected() == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: presence flags and editMode add 1 or 0. Example: two models that differ
        // only in holding different non-null play lambdas hash the same.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + (isEditMode() ? 1 : 0);
        result = 31 * result + (getOnPlayClick() != null ? 1 : 0);
        result = 31 * result + (getOnDownloadClick() != null ? 1 : 0);
        result = 31 * result + (getDownload() != null ? getDownload().hashCode() : 0);
        result = 31 * result + (getOnEditClick() != null ? getOnEditClick().hashCode() : 0);
        result = 31 * result + (getOnContentSelected() != null ? 1 : 0);
        return result;
    }
}
