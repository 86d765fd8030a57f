/*
 * Declares the chainable setters through which calling code configures a ButtonModel. They cover
 * content (text and click action), identity in several id forms, layout, span size, and four
 * listeners typed to ButtonModel and View. Every method returns the builder, and ButtonModel
 * fulfils each one by returning itself, so settings can be chained in any order.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A {@link ButtonModel} builder.
 */
public interface ButtonModelBuilder {

    ButtonModelBuilder setBoundListener(
            OnModelBoundListener<ButtonModel, View>
                    boundListener);

    /**
     * Takes numeric id parts; ButtonModel forwards them unchanged to the base varargs id.
     */
    ButtonModelBuilder setIds(@Nullable Number... ids);

    ButtonModelBuilder setUnboundListener(
            OnModelUnboundListener<ButtonModel, View>
                    unboundListener);

    ButtonModelBuilder setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<ButtonModel,
                    View> visibilityStateChangedListener);

    ButtonModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    ButtonModelBuilder setId(long id);

    ButtonModelBuilder setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Two longs combine into one id, while setStringIdWithLong and setStringIds build the id from
     * a text key instead.
     */
    ButtonModelBuilder setIdPair(long idPart1, long idPart2);

    ButtonModelBuilder setStringId(@Nullable CharSequence id);

    ButtonModelBuilder setVisibilityChangedListener(
            OnModelVisibilityChangedListener<ButtonModel,
                    View>
                    visibilityChangedListener);

    ButtonModelBuilder setStringIdWithLong(@Nullable CharSequence id,
                                           long longHash);

    ButtonModelBuilder setText(String text);

    ButtonModelBuilder setStringIds(@Nullable CharSequence baseId,
                                    @Nullable CharSequence... ids);

    /**
     * The action takes no arguments and returns Unit, so a Kotlin lambda can be passed directly.
     */
    ButtonModelBuilder setClickAction(Function0<Unit>
                                              clickAction);

}
