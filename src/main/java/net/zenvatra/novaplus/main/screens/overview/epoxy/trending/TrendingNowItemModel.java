/*
 * Backs one trending entry in an Epoxy list. It holds a MediaApp item and a Content click
 * callback, both declared in BaseTrendingNowItemModel, plus optional bind, unbind and visibility
 * listeners. A controller fills it through chained setters, and each setter calls onMutation
 * before it writes so Epoxy can reject changes made after the model joins a controller. The
 * controller then adds it with addTo. While binding, handlePreBind and handlePostBind check the
 * hashCode against the state recorded at add time, so equals and hashCode must cover every field a
 * setter can change. reset clears all of these fields.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.trending;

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
import net.zenvatra.novaplus.main.model.overview.trending.MediaApp;

/**
 * Generated Epoxy model for {@link BaseTrendingNowItemModel}.
 */
public class TrendingNowItemModel extends BaseTrendingNowItemModel implements GeneratedModel<View>, TrendingNowItemModelBuilder  {

    /**
     * Optional callbacks; each stays null until its setter runs, and reset sets it back to null.
     * equals and hashCode only look at whether each one is set, not at which callback it is.
     */
    public OnModelBoundListener<TrendingNowItemModel, View> onBindListener_epoxyGeneratedModel;
    public OnModelUnboundListener<TrendingNowItemModel, View> onUnbindListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<TrendingNowItemModel, View> onVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<TrendingNowItemModel, View> onVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void handlePostBind(View view, int position) {
        // The bind listener runs first, and the check after it catches a listener that changed the
        // model while it was being bound.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, View view, int i) {

        // Catches a setter called after addTo: the changed hashCode no longer matches the value
        // recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TrendingNowItemModel hide() {
        show(false);

        return this;
    }

    @Override
    public TrendingNowItemModel id(long id) {
        // Each id overload forwards to EpoxyModel and returns this type, so builder chains keep
        // access to the trending setters.
        super.id(id);
        return this;
    }

    @Override
    public TrendingNowItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registers with the controller, then records the state that the later validate calls
        // compare against.
        controller.addInternal(this);
        addWithDebugValidation(controller);
    }

    @Override
    public TrendingNowItemModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TrendingNowItemModel id(@Nullable CharSequence charSequence, long l) {
        super.id(charSequence, l);
        return this;
    }

    @Override
    public TrendingNowItemModel id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequences) {

        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public TrendingNowItemModel setIds(@Nullable Number... ids) {

        // Calls super.id, not this.id. id(Number[]) below forwards back to this method, so calling
        // this.id here would loop without end.
        super.id(ids);
        return this;
    }

    @Override
    public TrendingNowItemModel layout(@LayoutRes int i) {
        super.layout(i);
        return this;
    }

    @Override
    public TrendingNowItemModel setOnBindListener(
            OnModelBoundListener<TrendingNowItemModel, View> onBindListener) {
        // onMutation runs before the write so that a change after the model was added is rejected
        // instead of slipping through.
        onMutation();
        this.onBindListener_epoxyGeneratedModel = onBindListener;
        return this;
    }

    @Override
    public TrendingNowItemModel setTrendingItem(MediaApp trendingItem) {
        onMutation();
        // The item is compared by value in equals, so replacing it with an equal MediaApp does not
        // count as a change.
        this.trendingItem = trendingItem;
        return this;
    }

    @Override
    public TrendingNowItemModel setContentClickListener(Function1<? super Content, Unit> onClick) {
        onMutation();
        // Only whether a callback is set affects equality, so a new lambda on each rebuild does
        // not mark the model as changed.
        this.onClick = onClick;
        return this;
    }

    public Function1<? super Content, Unit> getContentClickListener() {
        return onClick;
    }

    @Override
    public TrendingNowItemModel setOnUnbindListener(
            OnModelUnboundListener<TrendingNowItemModel, View> onUnbindListener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
        return this;
    }

    @Override
    public TrendingNowItemModel setOnVisibilityChangedListener(
            OnModelVisibilityChangedListener<TrendingNowItemModel, View> onVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, View view) {
        // Passes the visible percentages and pixel sizes through unchanged; with no listener set
        // the call does nothing.
        if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
            onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

    }

    @Override
    public TrendingNowItemModel setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<TrendingNowItemModel, View> onVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, View view) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }

    }

    @Override
    public TrendingNowItemModel reset() {
        // Clears every field this class or its setters manage, then lets EpoxyModel reset its own
        // state, leaving a model that can be filled again.
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        trendingItem = null;
        onClick = null;
        super.reset();
        return this;
    }

    @Override
    public TrendingNowItemModel show() {
        show(true);

        return this;
    }

    @Override
    public TrendingNowItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TrendingNowItemModel setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        this.spanSizeOverride = spanSizeOverride;
        return this;
    }

    public MediaApp getTrendingItem() {
        return trendingItem;
    }

    /**
     * Builder-named aliases: each forwards to the matching chainable id or layout method.
     */
    @Override
    public TrendingNowItemModelBuilder setId(long id) {
        return id(id);
    }

    @Override
    public EpoxyModel id(@Nullable Number[] numbers) {
        // Satisfies the raw EpoxyModel return type by forwarding to setIds.
        return setIds(numbers);
    }

    /**
     * Listeners and onClick count only by presence. Two models that both hold some bind listener
     * are equal even if the listeners differ. Only trendingItem is compared by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TrendingNowItemModel)) {
            return false;
        }
        // Base model state is compared before the fields of this class.
        if (!super.equals(o)) {
            return false;
        }
        TrendingNowItemModel that = (TrendingNowItemModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe: two null items match, and a null item against a non-null one does not.
        if (trendingItem != null ? !trendingItem.equals(that.trendingItem) : that.trendingItem != null) {
            return false;
        }
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public TrendingNowItemModelBuilder setIdString(@Nullable CharSequence id) {
        return id(id);
    }

    @Override
    public TrendingNowItemModelBuilder setIdStrings(@Nullable CharSequence id,
            @Nullable CharSequence[] ids) {
        return id(id, ids);
    }

    @Override
    public TrendingNowItemModelBuilder setIdPair(long id, long id2) {
        return id(id, id2);
    }

    @Override
    public int hashCode() {
        // Follows equals field by field: each listener adds 1 when set and 0 otherwise, and
        // trendingItem adds its own hash. With a base hash of 0 and only the bind listener set,
        // the steps give 1, 31, 961, 29791, 923521, 28629151.
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (trendingItem != null ? trendingItem.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);

        return result;
    }

    @Override
    public TrendingNowItemModelBuilder setIdStringAndLong(@Nullable CharSequence id, long id2) {
        return id(id, id2);
    }

    @Override
    public TrendingNowItemModelBuilder setLayout(@LayoutRes int i) {
        return layout(i);
    }

    @Override
    public EpoxyModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return setSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public String toString() {
        // Only trendingItem is printed ahead of the base description; listeners and the click
        // callback are left out.
        return "TrendingNowItemModel_{"
                + "trendingItem=" + trendingItem
                + "}"
                + super.toString();
    }


    @Override
    public void unbind(View view) {
        // The unbind listener, when set, runs after the superclass unbind.
        super.unbind(view);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
    }
}
