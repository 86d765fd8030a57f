package net.zenvatra.novaplus.main.screens.profile.settings.epoxy;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import net.zenvatra.novaplus.domain.VideoQuality2;

/**
 * Chaining builder for SettingsDropdownModel. Every method returns a builder, and
 * SettingsDropdownModel implements each one by returning itself.
 */
public interface SettingsDropdownModelBuilder {
  /**
   * The id overloads take a number list, one or two longs, or a key with an optional long or
   * further keys.
   */
  SettingsDropdownModelBuilder id(@q0 Number... ids);

  SettingsDropdownModelBuilder id(long p0);

  SettingsDropdownModelBuilder id(long p0, long p1);

  SettingsDropdownModelBuilder id(@q0 CharSequence p0);

  SettingsDropdownModelBuilder id(@q0 CharSequence p0, long p1);

  SettingsDropdownModelBuilder id(@q0 CharSequence p0, @q0 CharSequence... p1);

  SettingsDropdownModelBuilder layout(@j0 int p0);

  SettingsDropdownModelBuilder setCurrentQuality(VideoQuality2 p0);

  SettingsDropdownModelBuilder onBind(o1<SettingsDropdownModel, View> p0);

  SettingsDropdownModelBuilder onUnbind(t1<SettingsDropdownModel, View> p0);

  SettingsDropdownModelBuilder onVisibilityStateChanged(v1<SettingsDropdownModel, View> p0);

  SettingsDropdownModelBuilder onVisibilityChanged(u1<SettingsDropdownModel, View> p0);

  SettingsDropdownModelBuilder spanSizeOverride(@q0 e0.c p0);
}
