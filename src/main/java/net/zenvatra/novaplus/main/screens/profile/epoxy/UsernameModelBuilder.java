/*
 * Declares the chaining calls a caller may make when building a UsernameModel, with every method
 * returning the builder so calls can be linked. UsernameModel implements each one by setting an
 * id, layout, span override, listener or username and then returning itself.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface UsernameModelBuilder {
    UsernameModelBuilder withId(long id);

    UsernameModelBuilder withId(long id1, long id2);

    UsernameModelBuilder withId(@Nullable CharSequence key);

    UsernameModelBuilder withId(@Nullable CharSequence key, long id);

    UsernameModelBuilder withId(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys);

    /**
     * UsernameModel handles this by passing the numbers to EpoxyModel's id(Number...).
     */
    UsernameModelBuilder withId(@Nullable Number... ids);

    UsernameModelBuilder withLayout(@LayoutRes int layoutRes);

    /**
     * Passing null clears the listener, and the model then skips that event.
     */
    UsernameModelBuilder onBind(
            OnModelBoundListener<UsernameModel, View> onModelBoundListener);

    UsernameModelBuilder onUnbind(
            OnModelUnboundListener<UsernameModel, View> onModelUnboundListener);

    UsernameModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<UsernameModel, View> onModelVisibilityStateChangedListener);

    UsernameModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<UsernameModel, View> onModelVisibilityChangedListener);

    UsernameModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * On UsernameModel this calls onMutation, so it has to happen before the model is added to a
     * controller.
     */
    UsernameModelBuilder setUsername(String username);
}
