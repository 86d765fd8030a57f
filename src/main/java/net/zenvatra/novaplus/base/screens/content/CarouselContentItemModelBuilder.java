/*
 * Chainable setter contract that CarouselContentItemModel implements. Each method there returns
 * the model itself, typed as this interface. The set* methods write model fields, and the with*
 * methods expose the model's id and layout overloads under separate names.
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

/**
 * A [EpoxyModelBuilder] for a content carousel item
 *
 */
public interface CarouselContentItemModelBuilder {
    /**
     * The model stores this in the inherited showLabel field, where equals and hashCode compare it
     * by value.
     */
    CarouselContentItemModelBuilder setShowLabel2(boolean showLabel);

    CarouselContentItemModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselContentItemModel, View> listener);

    /**
     * The model passes the numbers to EpoxyModel.id. Its id(Number[]) override also forwards here.
     */
    CarouselContentItemModelBuilder withNumberIds(@Nullable Number... ids);

    CarouselContentItemModelBuilder setDetachedListener(OnModelUnboundListener<CarouselContentItemModel, View> listener);

    CarouselContentItemModelBuilder withLongId(long id);

    CarouselContentItemModelBuilder setBoundListener(OnModelBoundListener<CarouselContentItemModel, View> listener);

    CarouselContentItemModelBuilder withStringId(@Nullable CharSequence key);

    /**
     * Varargs here, while the model's override takes an array. Both key and otherKeys go to
     * id(key, otherKeys).
     */
    CarouselContentItemModelBuilder withStringIds(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CarouselContentItemModelBuilder withLongIds(long id1, long id2);

    /**
     * Unlike the other setters, the model stores this callback without first calling onMutation().
     */
    CarouselContentItemModelBuilder setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);

    CarouselContentItemModelBuilder withStringIdAndLong(@Nullable CharSequence key, long id);

    CarouselContentItemModelBuilder setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselContentItemModel, View> listener);

    CarouselContentItemModelBuilder withLayoutRes(@androidx.annotation.LayoutRes int layoutRes);

    CarouselContentItemModelBuilder setContentAction(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super Content, Unit> contentAction);

    /**
     * Content set here takes part in equals and hashCode through Content.equals and
     * Content.hashCode.
     */
    CarouselContentItemModelBuilder setContent2(Content content);
}
