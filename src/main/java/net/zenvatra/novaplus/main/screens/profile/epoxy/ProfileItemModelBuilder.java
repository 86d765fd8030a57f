/*
 * Declares the chainable setters for the profile item row. ProfileItemModel implements them and
 * narrows each return type to itself. Listeners receive a ProfileItemModel and a plain View.
 */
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

public interface ProfileItemModelBuilder {
  ProfileItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProfileItemModel, View> listener);

  /**
   * The id overloads accept numbers, one or two longs, or a string key with extra parts or a long.
   */
  ProfileItemModelBuilder id(@Nullable Number... ids);

  ProfileItemModelBuilder onUnbind(OnModelUnboundListener<ProfileItemModel, View> listener);

  ProfileItemModelBuilder id(long id);

  ProfileItemModelBuilder onBind(OnModelBoundListener<ProfileItemModel, View> listener);

  ProfileItemModelBuilder id(@Nullable CharSequence key);

  ProfileItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ProfileItemModelBuilder id(long id1, long id2);

  ProfileItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ProfileItemModelBuilder id(@Nullable CharSequence key, long id);

  ProfileItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileItemModel, View> listener);

  ProfileItemModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The implementation stores the Function0 through onMutation. Only whether it is null affects
   * equality, so supplying a fresh lambda on each build does not by itself count as a change.
   */
  ProfileItemModelBuilder action(Function0<Unit> action);
}
