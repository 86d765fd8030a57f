/*
 * Declares the chaining calls a caller may make when building a VersionModel, with every method
 * returning the builder so calls can be linked. VersionModel implements each one by setting an id,
 * layout, span override or listener and then returning itself.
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

public interface VersionModelBuilder {
    VersionModelBuilder withId(long id);

    VersionModelBuilder withId(long id1, long id2);

    VersionModelBuilder withId(@Nullable CharSequence key);

    VersionModelBuilder withId(@Nullable CharSequence key, long id);

    VersionModelBuilder withId(@Nullable CharSequence key,
            @Nullable CharSequence... otherKeys);

    /**
     * VersionModel handles this by passing the numbers to EpoxyModel's id(Number...).
     */
    VersionModelBuilder withId(@Nullable Number... ids);

    VersionModelBuilder withLayout(@LayoutRes int layoutRes);

    /**
     * A null listener clears the slot, and the model then skips that event.
     */
    VersionModelBuilder onBind(
            OnModelBoundListener<VersionModel, View> onModelBoundListener);

    VersionModelBuilder onUnbind(
            OnModelUnboundListener<VersionModel, View> onModelUnboundListener);

    VersionModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VersionModel, View> onModelVisibilityStateChangedListener);

    VersionModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<VersionModel, View> onModelVisibilityChangedListener);

    VersionModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
