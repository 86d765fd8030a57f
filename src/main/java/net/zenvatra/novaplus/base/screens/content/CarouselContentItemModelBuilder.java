package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.q0;

import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.Content;

/**
 * A [EpoxyModelBuilder] for a content carousel item
 *
 */
public interface CarouselContentItemModelBuilder {
    /**
     * Each setter returns the builder so calls chain; in CarouselContentItemModel the object
     * returned is the model itself.
     */
    CarouselContentItemModelBuilder setShowLabel2(boolean showLabel);

    CarouselContentItemModelBuilder setVisibilityChangedListener(u1<CarouselContentItemModel, View> listener);

    CarouselContentItemModelBuilder withNumberIds(@q0 Number... ids);

    CarouselContentItemModelBuilder setDetachedListener(t1<CarouselContentItemModel, View> listener);

    CarouselContentItemModelBuilder withLongId(long id);

    CarouselContentItemModelBuilder setBoundListener(o1<CarouselContentItemModel, View> listener);

    CarouselContentItemModelBuilder withStringId(@q0 CharSequence key);

    CarouselContentItemModelBuilder withStringIds(@q0 CharSequence key, @q0 CharSequence... otherKeys);

    CarouselContentItemModelBuilder withLongIds(long id1, long id2);

    /**
     * Unlike the other setters, the model stores this callback without first calling i1().
     */
    CarouselContentItemModelBuilder setSpanSizeOverride(@q0 com.airbnb.epoxy.e0.c callback);

    CarouselContentItemModelBuilder withStringIdAndLong(@q0 CharSequence key, long id);

    CarouselContentItemModelBuilder setVisibilityStateChangedListener(v1<CarouselContentItemModel, View> listener);

    CarouselContentItemModelBuilder withLayoutRes(@androidx.annotation.j0 int layoutRes);

    CarouselContentItemModelBuilder setContentAction(@org.jetbrains.annotations.m kotlin.jvm.functions.l<? super Content, Unit> contentAction);

    /**
     * Writes the model's content field, just as setShowLabel2 writes its showLabel field.
     */
    CarouselContentItemModelBuilder setContent2(Content content);
}
