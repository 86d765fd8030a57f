/*
 * Describes a username field row for an Epoxy list: the inherited username string plus four
 * optional lifecycle listeners. Each of them is set through a chaining setter that calls
 * onMutation first and returns this. Epoxy drives the model through addTo, handlePreBind,
 * handlePostBind and unbind, and the bind hooks check that hashCode still matches the value
 * recorded at addTo. UsernameModelBuilder is the narrower type callers build against, and its
 * withId and withLayout variants forward to the EpoxyModel overrides here.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy;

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

public class UsernameModel extends BaseTextFieldModel implements GeneratedModel<View>, UsernameModelBuilder {
    /**
     * All four listeners are optional and are skipped when null; equals and hashCode only see
     * whether each one is set, not which instance it holds.
     */
    public OnModelBoundListener<UsernameModel, View> boundListener;
    public OnModelUnboundListener<UsernameModel, View> unboundListener;
    public OnModelVisibilityStateChangedListener<UsernameModel, View> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<UsernameModel, View> visibilityChangedListener;

    public UsernameModel() {
        super();
    }

    /**
     * Returns the inherited field that setUsername writes and that equals, hashCode and reset
     * read.
     */
    public String getUsername() {
        return this.username;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final View view, int position) {
        // Runs before the view is bound, so a setUsername or listener change made after addTo is
        // reported before the stale state reaches the view.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final View view, int position) {
        // The listener runs before the check, so a change it makes to the model during binding is
        // reported by that check.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(View view) {
        // The base class releases the view before the unbound listener is told.
        super.unbind(view);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final View view) {
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final View view) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
    }

    @Override
    public UsernameModel hide() {
        // hide is show(false), which goes through the show(boolean) override below so the model
        // comes back as UsernameModel.
        show(false);
        return this;
    }

    @Override
    public UsernameModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The state recorded here is what the pre-bind and post-bind checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public UsernameModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public UsernameModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UsernameModel id(@Nullable CharSequence key, long identifier) {
        super.id(key, identifier);
        return this;
    }

    @Override
    public UsernameModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public UsernameModel withId(@Nullable Number... identifiers) {
        // This calls super.id because id(Number...) at the end forwards to this method; calling
        // this.id would loop.
        super.id(identifiers);
        return this;
    }

    @Override
    public UsernameModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public UsernameModel onBind(
            OnModelBoundListener<UsernameModel, View> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public UsernameModel onUnbind(
            OnModelUnboundListener<UsernameModel, View> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public UsernameModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<UsernameModel, View> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public UsernameModel onVisibilityChanged(
            OnModelVisibilityChangedListener<UsernameModel, View> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public UsernameModel show() {
        show(true);
        return this;
    }

    @Override
    public UsernameModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public UsernameModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // This calls super.spanSizeOverride, because spanSizeOverride below forwards here and a
        // call on this would recurse.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return withSpanSizeOverride(spanSizeOverride);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UsernameModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UsernameModel model = (UsernameModel) o;
        if ((this.boundListener == null) != (model.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (model.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (model.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (model.visibilityChangedListener == null)) {
            return false;
        }
        String str = this.username;
        String str2 = model.username;
        // username is compared by value, and a null name only matches another null name, so
        // setting the same string again keeps the model equal.
        return str == null ? str2 == null : str.equals(str2);
    }

    @Override
    public int hashCode() {
        // Worked example with super.hashCode() equal to 0 and only unboundListener set: 0, 1, 31,
        // 961, then 29791 after the final multiply, and a null username adds 0. There is no
        // multiply after the username term.
        int result = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31;
        String str = this.username;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UsernameModel_{username=" + this.username + "}" + super.toString();
    }

    @Override
    public UsernameModel reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        // username is cleared together with the listeners before super.reset runs, so a reused
        // model starts with no name.
        this.username = null;
        super.reset();
        return this;
    }

    @Override
    public UsernameModel setUsername(String username2) {
        // onMutation runs before the write, so a rejected change throws while the old username is
        // still in place.
        onMutation();
        this.username = username2;
        return this;
    }

    // Builder-interface variants delegate to the EpoxyModel overrides.
    @Override
    public UsernameModelBuilder withId(@Nullable CharSequence charSequence) {
        return id(charSequence);
    }

    @Override
    public UsernameModelBuilder withId(@Nullable CharSequence charSequence, @Nullable CharSequence... otherKeys) {
        return id(charSequence, otherKeys);
    }

    @Override
    public UsernameModelBuilder withId(long id, long id2) {
        return id(id, id2);
    }

    @Override
    public UsernameModelBuilder withId(@Nullable CharSequence charSequence, long identifier) {
        return id(charSequence, identifier);
    }

    @Override
    public UsernameModelBuilder withLayout(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public UsernameModelBuilder withId(long j) {
        return id(j);
    }

    @Override
    public EpoxyModel id(@Nullable Number... numberArr) {
        return withId(numberArr);
    }
}
