/*
 * Chainable setter interface that BrowseAllFilterModel implements, with every method returning the
 * builder so calls can be strung together. The id-style setters are named versions of the model's
 * id overloads, and setLayoutRes and setSpanSizeOverride forward to layout and spanSizeOverride.
 * The listener setters store optional callbacks for the bind, unbind and visibility hooks.
 */
package net.zenvatra.novaplus.browseall.screens.browse.epoxy;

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

import net.zenvatra.novaplus.browseall.model.CategoryContent;

/**
 * A builder interface to generate {@link BrowseAllFilterModel} instances.
 */
public interface BrowseAllFilterModelBuilder {
  /**
   * The function receives a ListingModifier; in the model's equality it counts only as set or
   * unset.
   */
  BrowseAllFilterModelBuilder setFilterListener(Function1<? super CategoryContent.ListingModifier, Unit> filterListener);

  BrowseAllFilterModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<BrowseAllFilterModel, View> listener);

  BrowseAllFilterModelBuilder setIdNumbers(@Nullable Number... ids);

  BrowseAllFilterModelBuilder setOnUnbindListener(OnModelUnboundListener<BrowseAllFilterModel, View> listener);

  /**
   * The stored filter takes part in the model's equals and hashCode by value, so changing it marks
   * the model as changed.
   */
  BrowseAllFilterModelBuilder setFilter(CategoryContent.ListingModifier filter);

  BrowseAllFilterModelBuilder setId(long id);

  BrowseAllFilterModelBuilder setOnBindListener(OnModelBoundListener<BrowseAllFilterModel, View> listener);

  BrowseAllFilterModelBuilder setIdKey(@Nullable CharSequence key);

  BrowseAllFilterModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  BrowseAllFilterModelBuilder setIdPair(long id1, long id2);

  /**
   * Null is accepted and is passed on to the model's spanSizeOverride.
   */
  BrowseAllFilterModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  BrowseAllFilterModelBuilder setIdKeyAndNumber(@Nullable CharSequence key, long id);

  BrowseAllFilterModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<BrowseAllFilterModel, View> listener);

  BrowseAllFilterModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
