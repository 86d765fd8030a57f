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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.domain.Download;

/**
 * Model for a list of playable content. Every property setter calls i1() before writing. Setters
 * return this, so chained calls keep the generated type.
 */
public class GeneratedPlayableContentListModel extends PlayableContentListModel
        implements s0<View>, PlayableContentListModelBuilder {
    public o1<GeneratedPlayableContentListModel, View> onModelBoundListener_Epoxy;

    public t1<GeneratedPlayableContentListModel, View> onModelUnboundListener_Epoxy;

    public v1<GeneratedPlayableContentListModel, View> onModelVisibilityStateChangedListener_Epoxy;

    public u1<GeneratedPlayableContentListModel, View> onModelVisibilityChangedListener_Epoxy;

    /**
     * Adds this model to the controller, then passes the same controller to L0.
     */
    @Override
    public void K0(com.airbnb.epoxy.w controller) {
        controller.addInternal(this);
        L0(controller);
    }

    public List<Content> getContentList() {
        return contentList;
    }

    /**
     * Stores the list reference as given. equals and hashCode use the list's own equals and
     * hashCode, so changing the list after it is set changes this model's equality and hash.
     */
    @Override
    public GeneratedPlayableContentListModel contentList(List<Content> contentList) {
        i1();
        this.contentList = contentList;
        return this;
    }

    @org.jetbrains.annotations.Nullable
    public List<Download> getDownloads() {
        return downloads;
    }

    @Override
    public GeneratedPlayableContentListModel downloads(
            @org.jetbrains.annotations.Nullable List<Download> downloads) {
        i1();
        this.downloads = downloads;
        return this;
    }

    /**
     * The bound listener, if set, gets the view and position before u1 is called with the same
     * position.
     */
    @Override
    public void I(View view, int i) {
        o1<GeneratedPlayableContentListModel, View> listener = onModelBoundListener_Epoxy;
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
    public GeneratedPlayableContentListModel W0() {
        q1(false);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel Y0(long id) {
        super.Y0(id);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel Z0(long id1, long id2) {
        super.Z0(id1, id2);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel a1(@Nullable CharSequence id) {
        super.a1(id);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel b1(@Nullable CharSequence key1, long key2) {
        super.b1(key1, key2);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel c1(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys) {
        super.c1(key1, otherKeys);
        return this;
    }

    /**
     * Must call super.d1 and not d1. This class overrides d1 to call back into id(Number...), so
     * dropping super would recurse without end.
     */
    @Override
    public GeneratedPlayableContentListModel id(@Nullable Number... ids) {
        super.d1(ids);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel g1(
            @LayoutRes int layoutRes) {
        super.g1(layoutRes);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel onPlayClick(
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
    public GeneratedPlayableContentListModel onEditClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> onEditClick) {
        i1();
        this.onEditClick = onEditClick;
        return this;
    }

    @org.jetbrains.annotations.NotNull
    public Function1<? super Content, Unit> onContentSelected() {
        return onContentSelected;
    }

    @Override
    public GeneratedPlayableContentListModel onContentSelected(
            @org.jetbrains.annotations.NotNull Function1<? super Content, Unit> onContentSelected) {
        i1();
        setOnContentSelected(onContentSelected);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel setOnModelBoundListener(
            o1<GeneratedPlayableContentListModel, View> onModelBoundListener) {
        i1();
        this.onModelBoundListener_Epoxy = onModelBoundListener;
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel setOnModelUnboundListener(
            t1<GeneratedPlayableContentListModel, View> onModelUnboundListener) {
        i1();
        this.onModelUnboundListener_Epoxy = onModelUnboundListener;
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel setOnModelVisibilityStateChangedListener(
            v1<GeneratedPlayableContentListModel, View> onModelVisibilityStateChangedListener) {
        i1();
        this.onModelVisibilityStateChangedListener_Epoxy = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Forwards the visibility state to the listener. Nothing happens when no listener is set.
     */
    @Override
    public void m1(int visibilityState, View view) {
        v1<GeneratedPlayableContentListModel, View> listener = onModelVisibilityStateChangedListener_Epoxy;
        if (listener != null) {
            listener.a(this, view, visibilityState);
        }
    }

    @Override
    public GeneratedPlayableContentListModel setOnModelVisibilityChangedListener(
            u1<GeneratedPlayableContentListModel, View> onModelVisibilityChangedListener) {
        i1();
        this.onModelVisibilityChangedListener_Epoxy = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public void l1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, View view) {
        u1<GeneratedPlayableContentListModel, View> listener = onModelVisibilityChangedListener_Epoxy;
        if (listener != null) {
            listener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    /**
     * Clears every listener and property, then lets the base class reset. onContentSelected is
     * cleared through its setter rather than by a field write.
     */
    @Override
    public GeneratedPlayableContentListModel n1() {
        onModelBoundListener_Epoxy = null;
        onModelUnboundListener_Epoxy = null;
        onModelVisibilityStateChangedListener_Epoxy = null;
        onModelVisibilityChangedListener_Epoxy = null;
        contentList = null;
        onPlayClick = null;
        downloads = null;
        onEditClick = null;
        setOnContentSelected(null);
        super.n1();
        return this;
    }

    @Override
    public PlayableContentListModelBuilder id(long id) {
        return Y0(id);
    }

    @Override
    public PlayableContentListModelBuilder id(long id1, long id2) {
        return Z0(id1, id2);
    }

    @Override
    public PlayableContentListModelBuilder id(@Nullable CharSequence id) {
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
    public PlayableContentListModelBuilder id(@Nullable CharSequence key1, long key2) {
        return b1(key1, key2);
    }

    @Override
    public PlayableContentListModelBuilder id(@Nullable CharSequence key1,
            @Nullable CharSequence... otherKeys) {
        return c1(key1, otherKeys);
    }

    /**
     * Delegates to spanSizeOverride, which writes the field itself, so the two methods never call
     * each other in a loop.
     */
    @Override
    public com.airbnb.epoxy.e0 s1(
            @Nullable com.airbnb.epoxy.e0.c spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public PlayableContentListModelBuilder layout(
            @LayoutRes int layoutRes) {
        return g1(layoutRes);
    }

    /**
     * The base unbind runs first. The unbound listener, if set, is told afterwards.
     */
    @Override
    public void t1(View object) {
        super.t1(object);
        t1<GeneratedPlayableContentListModel, View> listener = onModelUnboundListener_Epoxy;
        if (listener != null) {
            listener.a(this, object);
        }
    }

    @Override
    public GeneratedPlayableContentListModel p1() {
        q1(true);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel q1(boolean show) {
        super.q1(show);
        return this;
    }

    @Override
    public GeneratedPlayableContentListModel spanSizeOverride(
            @Nullable com.airbnb.epoxy.e0.c spanSizeOverride) {
        // stored directly on the base model
        this.j = spanSizeOverride;
        return this;
    }

    /**
     * Prints only contentList and downloads, followed by the base description. Callbacks are left
     * out.
     */
    @Override
    public String toString() {
        return "PlayableContentListModel_{"
                + "contentList="
                + contentList
                + ", downloads="
                + downloads
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GeneratedPlayableContentListModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GeneratedPlayableContentListModel that = (GeneratedPlayableContentListModel) o;
        // Listeners count only by whether they are set. Swapping one non-null listener for another
        // leaves the models equal.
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
        if (contentList != null ? !contentList.equals(that.contentList) : that.contentList != null) {
            return false;
        }
        if ((getOnPlayClick() == null) != (that.getOnPlayClick() == null)) {
            return false;
        }
        if (downloads != null ? !downloads.equals(that.downloads) : that.downloads != null) {
            return false;
        }
        // Unlike the other callbacks, onEditClick is compared with equals, so a new function
        // instance makes the models unequal.
        if (getOnEditClick() != null ? !getOnEditClick().equals(that.getOnEditClick()) : that.getOnEditClick() != null) {
            return false;
        }
        return (onContentSelected() == null) == (that.onContentSelected() == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: presence-only fields add 1 or 0. Example: a base hash of 0 with only the
        // bound listener set gives 31*0+1 = 1 after the first step.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (contentList != null ? contentList.hashCode() : 0);
        result = 31 * result + (getOnPlayClick() != null ? 1 : 0);
        result = 31 * result + (downloads != null ? downloads.hashCode() : 0);
        result = 31 * result + (getOnEditClick() != null ? getOnEditClick().hashCode() : 0);
        result = 31 * result + (onContentSelected() != null ? 1 : 0);
        return result;
    }
}
