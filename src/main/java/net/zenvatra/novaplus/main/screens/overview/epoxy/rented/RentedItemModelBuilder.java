/*
 * Declares the chained setters RentedItemModel implements for building one rented-item row: its
 * item, its content-click callback, the four Epoxy lifecycle listeners, several id forms, the
 * layout and a span-size callback. Each setter returns the builder, so calls can be strung
 * together in one expression.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.rented;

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

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.RentedItem;

/**
 * Builder interface for "RentedItemModel"
 */
public interface RentedItemModelBuilder {
    RentedItemModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<RentedItemModel, View> listener);

    /**
     * The model forwards this varargs form straight to the base id, and the Number[] id overload
     * routes here, so both forms share one path.
     */
    RentedItemModelBuilder setIds(@Nullable Number... ids);

    RentedItemModelBuilder setOnUnbindListener(OnModelUnboundListener<RentedItemModel, View> listener);

    RentedItemModelBuilder setItemId(long id);

    RentedItemModelBuilder setOnBoundListener(OnModelBoundListener<RentedItemModel, View> listener);

    RentedItemModelBuilder setStringId(@Nullable CharSequence key);

    RentedItemModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence... keys);

    RentedItemModelBuilder setIdPair(long id, long id2);

    RentedItemModelBuilder setSpanSizeCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    RentedItemModelBuilder setStringIdWithHash(@Nullable CharSequence key, long id);

    RentedItemModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<RentedItemModel, View> listener);

    RentedItemModelBuilder setLayout(@LayoutRes int layoutRes);

    /**
     * The callback takes a Content and may be null; the model counts it in equals only as set or
     * unset.
     */
    RentedItemModelBuilder setOnContentClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> listener);

    /**
     * The model compares this value with equals, so it is the field that decides whether a row
     * counts as changed.
     */
    RentedItemModelBuilder setRentedItem(RentedItem rentedItem);
}
