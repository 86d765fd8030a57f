/*
 * Declares the chainable setters for a MoreButtonModel2: the click action, several id forms,
 * layout, span size, and four listeners typed to MoreButtonModel2 and FrameLayout. Each method
 * returns the builder, and MoreButtonModel2 implements every one by returning itself, so settings
 * chain in any order.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common;

import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A {@link MoreButtonModel2} builder.
 */
public interface MoreButtonModelBuilder {

    MoreButtonModelBuilder setBoundListener(
            OnModelBoundListener<MoreButtonModel2, FrameLayout>
                    boundListener);

    /**
     * Takes numeric id parts, which MoreButtonModel2 passes to the base varargs id.
     */
    MoreButtonModelBuilder setIds(@Nullable Number... ids);

    MoreButtonModelBuilder setUnboundListener(
            OnModelUnboundListener<MoreButtonModel2, FrameLayout>
                    unboundListener);

    MoreButtonModelBuilder setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<MoreButtonModel2,
                    FrameLayout> visibilityStateChangedListener);

    MoreButtonModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    MoreButtonModelBuilder setId(long id);

    MoreButtonModelBuilder setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Combines two longs into one id; the string variants below start from a text key instead.
     */
    MoreButtonModelBuilder setIdPair(long idPart1, long idPart2);

    MoreButtonModelBuilder setStringId(@Nullable CharSequence id);

    MoreButtonModelBuilder setVisibilityChangedListener(
            OnModelVisibilityChangedListener<MoreButtonModel2,
                    FrameLayout> visibilityChangedListener);

    MoreButtonModelBuilder setStringIdWithLong(@Nullable CharSequence id,
                                               long longHash);

    MoreButtonModelBuilder setStringIds(@Nullable CharSequence baseId,
                                        @Nullable CharSequence... ids);

    /**
     * The action takes no arguments and returns Unit, so a Kotlin lambda fits directly. It is
     * stored as onMoreClick.
     */
    MoreButtonModelBuilder setClickAction(Function0<Unit>
                                                  onMoreClick);

}
