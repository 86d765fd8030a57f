/*
 * Chaining interface that HeadlineModel2 implements. Each method stores one value and returns a
 * builder, so the headline, flag, callbacks, id, layout and listeners can be set in one
 * expression.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.headline;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.zenvatra.novaplus.domain.Headline;

public interface HeadlineModelBuilder {
    /**
     * Sets descriptorsEnabled, the one primitive value here. The other setters take objects or
     * callbacks.
     */
    HeadlineModelBuilder descriptorsEnabled2(boolean z);

    HeadlineModelBuilder headline(Headline headline);

    /**
     * Six id overloads, matching those in FutureContentSectionModelBuilder, which HeadlineModel2
     * forwards to Y0, Z0, a1, b1, c1 and d1.
     */
    HeadlineModelBuilder id(long j);

    HeadlineModelBuilder id(long j, long j2);

    HeadlineModelBuilder id(@Nullable CharSequence charSequence);

    HeadlineModelBuilder id(@Nullable CharSequence charSequence, long j);

    HeadlineModelBuilder id(@Nullable CharSequence charSequence, @Nullable CharSequence... charSequenceArr);

    HeadlineModelBuilder id(@Nullable Number... numberArr);

    HeadlineModelBuilder layout(@LayoutRes int i);

    HeadlineModelBuilder onBind(OnModelBoundListener<HeadlineModel2, View> listener);

    /**
     * The toggle callback receives the Boolean first and the Headline second. Like the click and
     * long-click callbacks, it may be null.
     */
    HeadlineModelBuilder onDescriptorsToggledListener(@org.jetbrains.annotations.Nullable Function2<? super Boolean, ? super Headline, Unit> listener);

    HeadlineModelBuilder onHeadlineClickListener(@org.jetbrains.annotations.Nullable Function1<? super Headline, Unit> listener);

    HeadlineModelBuilder onHeadlineLongClickListener(@org.jetbrains.annotations.Nullable Function1<? super Headline, Unit> listener);

    HeadlineModelBuilder onUnbind(OnModelUnboundListener<HeadlineModel2, View> listener);

    HeadlineModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<HeadlineModel2, View> listener);

    HeadlineModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HeadlineModel2, View> listener);

    /**
     * HeadlineModel2 stores this callback in the field j_3.
     */
    HeadlineModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
