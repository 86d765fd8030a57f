/*
 * Chainable setter contract that CarouselFutureContentItemModel implements. Each method there
 * returns the model itself, typed as this interface. The set* methods write single fields,
 * including the two teaser texts. The with* methods expose the model's id and layout overloads
 * under separate names.
 */
package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.Content;

public interface CarouselFutureContentItemModelBuilder {
    /**
     * Stored in the inherited showLabel field, which equals and hashCode compare by value.
     */
    CarouselFutureContentItemModelBuilder setShowLabel(boolean showLabel);

    /**
     * Kept in teaserText1 and compared with String.equals. A change after the model is added is
     * caught by the bind checks.
     */
    CarouselFutureContentItemModelBuilder setTeaserText1(String teaserText1);

    /**
     * Kept in teaserText2 under the same rules as teaserText1.
     */
    CarouselFutureContentItemModelBuilder setTeaserText2(String teaserText2);

    CarouselFutureContentItemModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselFutureContentItemModel, View> listener);

    /**
     * The model passes these numbers to EpoxyModel.id. Its id(Number[]) override forwards here
     * too.
     */
    CarouselFutureContentItemModelBuilder withNumberIds(@Nullable Number... ids);

    CarouselFutureContentItemModelBuilder setDetachedListener(OnModelUnboundListener<CarouselFutureContentItemModel, View> listener);

    CarouselFutureContentItemModelBuilder withLongId(long id);

    CarouselFutureContentItemModelBuilder setBoundListener(OnModelBoundListener<CarouselFutureContentItemModel, View> listener);

    CarouselFutureContentItemModelBuilder withStringId(@Nullable CharSequence key);

    /**
     * Varargs here, while the model's override takes an array and passes key and otherKeys to
     * id(key, otherKeys).
     */
    CarouselFutureContentItemModelBuilder withStringIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CarouselFutureContentItemModelBuilder withLongIds(long id1, long id2);

    /**
     * Unlike the other setters, the model stores this callback without first calling onMutation().
     */
    CarouselFutureContentItemModelBuilder setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);

    CarouselFutureContentItemModelBuilder withStringIdAndLong(@Nullable CharSequence key, long id);

    CarouselFutureContentItemModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselFutureContentItemModel, View> listener);

    CarouselFutureContentItemModelBuilder withLayoutRes(@androidx.annotation.LayoutRes int layoutRes);

    CarouselFutureContentItemModelBuilder setContentAction(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super Content, Unit> contentAction);

    /**
     * Content set here counts in equals and hashCode through Content.equals and Content.hashCode.
     */
    CarouselFutureContentItemModelBuilder setContent(Content content);
}
