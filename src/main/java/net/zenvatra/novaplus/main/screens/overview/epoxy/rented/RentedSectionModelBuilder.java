/*
 * Declares the chained setters RentedSectionModel2 implements for building the rented section: its
 * list of rented items, its content filter, the content-click and filter-change callbacks, the
 * four Epoxy lifecycle listeners, several id forms, the layout and a span-size callback. Each
 * setter returns the builder, so one expression can set up a whole section.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.ContentFilter;
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.RentedItem;

import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for "RentedSectionModel2"
 */
public interface RentedSectionModelBuilder {
    RentedSectionModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<RentedSectionModel2, View> listener);

    /**
     * The model sends this varargs form to the parent's d1, and its Number[] d1 override routes
     * back here, so both forms share one path.
     */
    RentedSectionModelBuilder setIds(@Nullable Number... ids);

    RentedSectionModelBuilder setOnUnbindListener(OnModelUnboundListener<RentedSectionModel2, View> listener);

    RentedSectionModelBuilder setItemId(long id);

    RentedSectionModelBuilder setOnBoundListener(OnModelBoundListener<RentedSectionModel2, View> listener);

    RentedSectionModelBuilder setStringId(@Nullable CharSequence key);

    RentedSectionModelBuilder setStringIds(@Nullable CharSequence key, @Nullable CharSequence... keys);

    RentedSectionModelBuilder setIdPair(long id, long id2);

    RentedSectionModelBuilder setSpanSizeCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    RentedSectionModelBuilder setStringIdWithHash(@Nullable CharSequence key, long id);

    RentedSectionModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<RentedSectionModel2, View> listener);

    RentedSectionModelBuilder setLayout(@LayoutRes int layoutRes);

    /**
     * Nullable; the model stores it in its onClick field and counts it in equals only as set or
     * unset.
     */
    RentedSectionModelBuilder setOnContentClick(
            @org.jetbrains.annotations.Nullable Function1<? super Content, Unit> listener);

    /**
     * The model compares the list with equals, so order and each RentedItem's equality decide
     * whether the section counts as changed.
     */
    RentedSectionModelBuilder setItems(List<RentedItem> items);

    /**
     * Marked NotNull, unlike the click callback; the model stores it through
     * setOnContentFiltersChangedCallback after calling i1.
     */
    RentedSectionModelBuilder setOnContentFiltersChanged(
            @NotNull Function1<? super ContentFilter, Unit> listener);

    /**
     * Nullable, and compared by equals in the model, so a null filter and a non-null one make two
     * sections unequal.
     */
    RentedSectionModelBuilder setContentFilters(@org.jetbrains.annotations.Nullable ContentFilter contentFilters);
}
