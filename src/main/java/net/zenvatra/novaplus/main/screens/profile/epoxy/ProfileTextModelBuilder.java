package net.zenvatra.novaplus.main.screens.profile.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.zenvatra.novaplus.base.utils.AndroidString;

/**
 * Chained setup for ProfileTextModel. Besides the shared id, layout and listener setters, it takes
 * the shown text and an action.
 */
public interface ProfileTextModelBuilder {
  /**
   * The text is given as AndroidString rather than a resolved String.
   */
  ProfileTextModelBuilder text(AndroidString text);

  ProfileTextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProfileTextModel, View> listener);

  ProfileTextModelBuilder id(@Nullable Number... ids);

  ProfileTextModelBuilder onUnbind(OnModelUnboundListener<ProfileTextModel, View> listener);

  ProfileTextModelBuilder id(long id);

  ProfileTextModelBuilder onBind(OnModelBoundListener<ProfileTextModel, View> listener);

  ProfileTextModelBuilder id(@Nullable CharSequence key);

  ProfileTextModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ProfileTextModelBuilder id(long id1, long id2);

  ProfileTextModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ProfileTextModelBuilder id(@Nullable CharSequence key, long id);

  ProfileTextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileTextModel, View> listener);

  ProfileTextModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * A function with no arguments. Callers supply it as a Function0 returning Unit.
   */
  ProfileTextModelBuilder action(Function0<Unit> action);
}
