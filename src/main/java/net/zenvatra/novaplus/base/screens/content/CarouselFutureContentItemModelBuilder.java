package net.zenvatra.novaplus.base.screens.content;

import android.view.View;

import androidx.annotation.q0;

import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import kotlin.Unit;

import net.zenvatra.novaplus.domain.Content;

public interface CarouselFutureContentItemModelBuilder {
    /**
     * Implemented by CarouselFutureContentItemModel, whose setters return the model itself so
     * calls chain.
     */
    CarouselFutureContentItemModelBuilder setShowLabel(boolean showLabel);

    /**
     * Both teaser texts take part in the model's equals, hashCode and toString, so changing either
     * one makes otherwise identical models unequal.
     */
    CarouselFutureContentItemModelBuilder setTeaserText1(String teaserText1);

    CarouselFutureContentItemModelBuilder setTeaserText2(String teaserText2);

    CarouselFutureContentItemModelBuilder setVisibilityChangedListener(u1<CarouselFutureContentItemModel, View> listener);

    CarouselFutureContentItemModelBuilder withNumberIds(@q0 Number... ids);

    CarouselFutureContentItemModelBuilder setDetachedListener(t1<CarouselFutureContentItemModel, View> listener);

    CarouselFutureContentItemModelBuilder withLongId(long id);

    CarouselFutureContentItemModelBuilder setBoundListener(o1<CarouselFutureContentItemModel, View> listener);

    CarouselFutureContentItemModelBuilder withStringId(@q0 CharSequence key);

    CarouselFutureContentItemModelBuilder withStringIds(@q0 CharSequence key, @q0 CharSequence... otherKeys);

    CarouselFutureContentItemModelBuilder withLongIds(long id1, long id2);

    /**
     * Unlike the other setters, the model stores this callback without first calling i1().
     */
    CarouselFutureContentItemModelBuilder setSpanSizeOverride(@q0 com.airbnb.epoxy.e0.c callback);

    CarouselFutureContentItemModelBuilder withStringIdAndLong(@q0 CharSequence key, long id);

    CarouselFutureContentItemModelBuilder setVisibilityStateChangedListener(v1<CarouselFutureContentItemModel, View> listener);

    CarouselFutureContentItemModelBuilder withLayoutRes(@androidx.annotation.j0 int layoutRes);

    CarouselFutureContentItemModelBuilder setContentAction(@org.jetbrains.annotations.m kotlin.jvm.functions.l<? super Content, Unit> contentAction);

    CarouselFutureContentItemModelBuilder setContent(Content content);
}
