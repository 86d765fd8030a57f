/*
 * Declares chainable setters whose listener parameters are typed to TitleModel with a plain View.
 * It covers the text, several id forms, layout, span size and four listeners. Each method returns
 * TextViewModelBuilder, so an implementing class must return a builder from every setter for calls
 * to chain.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A {@link TitleModel} builder.
 */
public interface TextViewModelBuilder {

    /**
     * Takes a bound callback typed to TitleModel and View.
     */
    TextViewModelBuilder setBoundListener(
            OnModelBoundListener<TitleModel, View>
                    boundListener);

    TextViewModelBuilder setIds(@Nullable Number... ids);

    TextViewModelBuilder setUnboundListener(
            OnModelUnboundListener<TitleModel, View>
                    unboundListener);

    TextViewModelBuilder setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<TitleModel,
                    View> visibilityStateChangedListener);

    TextViewModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * One of four ways to set the id: a single long, a pair of longs, a text key alone, or a text
     * key with a long or further keys.
     */
    TextViewModelBuilder setId(long id);

    TextViewModelBuilder setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TextViewModelBuilder setIdPair(long idPart1, long idPart2);

    /**
     * The only content setter declared here. It takes the text as a String, and null is not
     * excluded by any annotation.
     */
    TextViewModelBuilder setText(String text);

    TextViewModelBuilder setStringId(@Nullable CharSequence id);

    TextViewModelBuilder setVisibilityChangedListener(
            OnModelVisibilityChangedListener<TitleModel,
                    View>
                    visibilityChangedListener);

    TextViewModelBuilder setStringIdWithLong(@Nullable CharSequence id,
                                             long longHash);

    TextViewModelBuilder setStringIds(@Nullable CharSequence baseId,
                                      @Nullable CharSequence... ids);

}
