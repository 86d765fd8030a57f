/*
 * Declares the chainable setters for a SpaceModel2: size and its flag, several id forms, layout,
 * span size, and four listeners typed to SpaceModel2 and Space. Every method returns the builder,
 * and SpaceModel2 returns itself from each, so settings chain in any order.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common;

import android.widget.Space;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A {@link SpaceModel2} builder.
 */
public interface SpaceModelBuilder {

    SpaceModelBuilder setBoundListener(
            OnModelBoundListener<SpaceModel2, Space>
                    boundListener);

    /**
     * Takes numeric id parts, which SpaceModel2 passes to the base varargs id.
     */
    SpaceModelBuilder setIds(@Nullable Number... ids);

    SpaceModelBuilder setUnboundListener(
            OnModelUnboundListener<SpaceModel2, Space>
                    unboundListener);

    SpaceModelBuilder setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<SpaceModel2,
                    Space> visibilityStateChangedListener);

    SpaceModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    SpaceModelBuilder setId(long id);

    SpaceModelBuilder setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    SpaceModelBuilder setIdPair(long idPart1, long idPart2);

    /**
     * The int is stored unchanged and compared by value, so any new size marks the model as
     * changed.
     */
    SpaceModelBuilder setSize(int size);

    SpaceModelBuilder setStringId(@Nullable CharSequence id);

    SpaceModelBuilder setVisibilityChangedListener(
            OnModelVisibilityChangedListener<SpaceModel2,
                    Space>
                    visibilityChangedListener);

    SpaceModelBuilder setStringIdWithLong(@Nullable CharSequence id,
                                          long longHash);

    /**
     * The flag is stored as given and compared by value alongside size.
     */
    SpaceModelBuilder setSizeInDip(boolean sizeInDip);

    SpaceModelBuilder setStringIds(@Nullable CharSequence baseId,
                                   @Nullable CharSequence... ids);

}
