/*
 * Builder interface for SettingsDropdownModel, which implements each method and returns itself so
 * calls chain. The withId overloads set the Epoxy id, withLayout sets the layout,
 * setCurrentQuality sets the shown quality, and the on-methods set the four lifecycle listeners.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import net.zenvatra.novaplus.domain.VideoQuality2;

/**
 * Each method returns the builder, so settings can be chained in one expression.
 */
public interface SettingsDropdownModelBuilder {
  /**
   * In SettingsDropdownModel, this reaches super.id with the array as given.
   */
  SettingsDropdownModelBuilder withId(@Nullable Number... ids);

  SettingsDropdownModelBuilder withId(long EpoxyViewHolder);

  SettingsDropdownModelBuilder withId(long EpoxyViewHolder, long p1);

  SettingsDropdownModelBuilder withId(@Nullable CharSequence EpoxyViewHolder);

  SettingsDropdownModelBuilder withId(@Nullable CharSequence EpoxyViewHolder, long p1);

  SettingsDropdownModelBuilder withId(@Nullable CharSequence EpoxyViewHolder, @Nullable CharSequence... p1);

  SettingsDropdownModelBuilder withLayout(@LayoutRes int EpoxyViewHolder);

  /**
   * The implementation calls onMutation() before it stores the value.
   */
  SettingsDropdownModelBuilder setCurrentQuality(VideoQuality2 EpoxyViewHolder);

  SettingsDropdownModelBuilder onBind(OnModelBoundListener<SettingsDropdownModel, View> EpoxyViewHolder);

  SettingsDropdownModelBuilder onUnbind(OnModelUnboundListener<SettingsDropdownModel, View> EpoxyViewHolder);

  SettingsDropdownModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SettingsDropdownModel, View> EpoxyViewHolder);

  SettingsDropdownModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SettingsDropdownModel, View> EpoxyViewHolder);

  /**
   * The implementation writes through super.spanSizeOverride without calling onMutation().
   */
  SettingsDropdownModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback EpoxyViewHolder);
}
