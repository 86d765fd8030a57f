package net.zenvatra.novaplus.main.screens.profile.settings.epoxy;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

/**
 * Chaining builder for SettingsSwitchModel2, which implements each method by returning itself. The
 * listener types are bound to SettingsSwitchModel2.
 */
public interface SettingsSwitchModelBuilder {
  SettingsSwitchModelBuilder id(@q0 Number... ids);

  SettingsSwitchModelBuilder id(long p0);

  SettingsSwitchModelBuilder id(long p0, long p1);

  SettingsSwitchModelBuilder id(@q0 CharSequence p0);

  SettingsSwitchModelBuilder id(@q0 CharSequence p0, long p1);

  SettingsSwitchModelBuilder id(@q0 CharSequence p0, @q0 CharSequence... p1);

  SettingsSwitchModelBuilder layout(@j0 int p0);

  /**
   * setChecked is the only data setter; the others set ids, layout, listeners and span size.
   */
  SettingsSwitchModelBuilder setChecked(boolean p0);

  SettingsSwitchModelBuilder onBind(o1<SettingsSwitchModel2, View> p0);

  SettingsSwitchModelBuilder onUnbind(t1<SettingsSwitchModel2, View> p0);

  SettingsSwitchModelBuilder onVisibilityStateChanged(v1<SettingsSwitchModel2, View> p0);

  SettingsSwitchModelBuilder onVisibilityChanged(u1<SettingsSwitchModel2, View> p0);

  SettingsSwitchModelBuilder spanSizeOverride(@q0 e0.c p0);
}
