/*
 * Builder interface for SettingsSwitchModel2, which implements each method and returns itself so
 * calls chain. The withId overloads set the Epoxy id, withLayout sets the layout, setChecked sets
 * the switch state, and the on-methods set the four lifecycle listeners.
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

/**
 * Each method returns the builder type, so calls can be chained.
 */
public interface SettingsSwitchModelBuilder {
  SettingsSwitchModelBuilder withId(@Nullable Number... ids);

  SettingsSwitchModelBuilder withId(long EpoxyViewHolder);

  SettingsSwitchModelBuilder withId(long EpoxyViewHolder, long p1);

  SettingsSwitchModelBuilder withId(@Nullable CharSequence EpoxyViewHolder);

  SettingsSwitchModelBuilder withId(@Nullable CharSequence EpoxyViewHolder, long p1);

  SettingsSwitchModelBuilder withId(@Nullable CharSequence EpoxyViewHolder, @Nullable CharSequence... p1);

  SettingsSwitchModelBuilder withLayout(@LayoutRes int EpoxyViewHolder);

  /**
   * The implementation calls onMutation() before writing checked, which then takes part in equals
   * and hashCode.
   */
  SettingsSwitchModelBuilder setChecked(boolean EpoxyViewHolder);

  SettingsSwitchModelBuilder onBind(OnModelBoundListener<SettingsSwitchModel2, View> EpoxyViewHolder);

  SettingsSwitchModelBuilder onUnbind(OnModelUnboundListener<SettingsSwitchModel2, View> EpoxyViewHolder);

  SettingsSwitchModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SettingsSwitchModel2, View> EpoxyViewHolder);

  SettingsSwitchModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SettingsSwitchModel2, View> EpoxyViewHolder);

  /**
   * The implementation writes through super.spanSizeOverride without calling onMutation().
   */
  SettingsSwitchModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback EpoxyViewHolder);
}
