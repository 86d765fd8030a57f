/*
 * Declares the chainable setters for the profile link row, each returning the builder.
 * ProfileLinkModel implements them and narrows the return type to itself. Listener types are tied
 * to ProfileLinkModel and View.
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
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.user.model.User;

public interface ProfileLinkModelBuilder {
  /**
   * The implementation writes through onMutation, and the link is compared by value when Epoxy
   * diffs rows.
   */
  ProfileLinkModelBuilder profileLink(User.ProfileLink profileLink);

  ProfileLinkModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProfileLinkModel, View> listener);

  /**
   * The id overloads accept numbers, one or two longs, or a string key with extra parts or a long.
   */
  ProfileLinkModelBuilder id(@Nullable Number... ids);

  ProfileLinkModelBuilder onUnbind(OnModelUnboundListener<ProfileLinkModel, View> listener);

  ProfileLinkModelBuilder id(long id);

  ProfileLinkModelBuilder onBind(OnModelBoundListener<ProfileLinkModel, View> listener);

  ProfileLinkModelBuilder id(@Nullable CharSequence key);

  ProfileLinkModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  ProfileLinkModelBuilder id(long id1, long id2);

  ProfileLinkModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

  ProfileLinkModelBuilder id(@Nullable CharSequence key, long id);

  ProfileLinkModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileLinkModel, View> listener);

  ProfileLinkModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The callback takes the selected User.ProfileLink. In the implementation it counts toward
   * equality only as set or unset.
   */
  ProfileLinkModelBuilder onLinkSelected(Function1<? super User.ProfileLink, Unit> onLinkSelected);
}
