/*
 * Declares the chainable setters that SelectableItemModel implements: the item and select callback
 * it shows, plus the usual id, layout, span and lifecycle listeners, each returning the builder
 * for chaining.
 */
package net.zenvatra.novaplus.base.screens.seasonselection.epoxy;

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

import net.zenvatra.novaplus.base.screens.seasonselection.model.SelectableItem;

/**
 * Builder for {@link SelectableItemModel}.
 */
public interface SelectableItemModelBuilder {
  /**
   * In SelectableItemModel the item takes part in equals and hashCode by value, so two models with
   * unequal items are not equal.
   */
  SelectableItemModelBuilder setSelectableItem(SelectableItem selectableItem);

  /**
   * The percentage listener passed here fires from onVisibilityChanged, despite the method's name.
   */
  SelectableItemModelBuilder setOnVisibilityStateChangedListener(
      OnModelVisibilityChangedListener<SelectableItemModel, View> onVisibilityStateChanged);

  SelectableItemModelBuilder ids(@Nullable Number... value);

  SelectableItemModelBuilder setOnUnbindListener(
      OnModelUnboundListener<SelectableItemModel, View> onUnbind);

  SelectableItemModelBuilder id(long value);

  SelectableItemModelBuilder setOnBindListener(
      OnModelBoundListener<SelectableItemModel, View> onBind);

  SelectableItemModelBuilder id(@Nullable CharSequence key);

  SelectableItemModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  SelectableItemModelBuilder id(long id, long id2);

  SelectableItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  SelectableItemModelBuilder id(@Nullable CharSequence key, long value);

  /**
   * The listener passed here gets visibility-state callbacks from onVisibilityStateChanged.
   */
  SelectableItemModelBuilder setOnVisibilityChangedListener(
      OnModelVisibilityStateChangedListener<SelectableItemModel, View> onVisibilityChanged);

  SelectableItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Only whether a callback is set counts in equals and hashCode, so swapping one non-null
   * callback for another leaves the model equal.
   */
  SelectableItemModelBuilder setOnSelectListener(
      Function1<? super SelectableItem, Unit> onSelectListener);
}
