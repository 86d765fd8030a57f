package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles;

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

import net.zenvatra.novaplus.domain.profiles.Profile2;

/**
 * Chainable setters for UserProfileModel; each returns the builder. Besides the shared id, layout
 * and listener setters, it sets the profile, its three flags and two Profile2 callbacks.
 */
public interface UserProfileModelBuilder {
  /**
   * set a stable and unique id for this model
   *
   * @param id
   */
  UserProfileModelBuilder setId(long id);

  /**
   * set a stable and unique id for this model
   *
   * @param id1
   * @param id2
   */
  UserProfileModelBuilder setId(long id1, long id2);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   */
  UserProfileModelBuilder setId(@Nullable CharSequence key);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param other
   */
  UserProfileModelBuilder setId(@Nullable CharSequence key, @Nullable CharSequence... other);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param id
   */
  UserProfileModelBuilder setId(@Nullable CharSequence key, long id);

  /**
   * set a stable and unique id for this model
   *
   * @param ids
   */
  UserProfileModelBuilder setId(@Nullable Number... ids);

  UserProfileModelBuilder setOnBind(OnModelBoundListener<UserProfileModel, View> onBind);

  UserProfileModelBuilder setOnDetach(OnModelUnboundListener<UserProfileModel, View> onDetach);

  UserProfileModelBuilder setOnVisibilityChanged(
      OnModelVisibilityChangedListener<UserProfileModel, View> onVisibilityChanged);

  UserProfileModelBuilder setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserProfileModel, View> onVisibilityStateChanged);

  UserProfileModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  UserProfileModelBuilder setLayoutRes(@LayoutRes int layoutRes);

  /**
   * These flags and the profile take part in the model's equality by value, so changing any of
   * them makes the model compare as changed.
   */
  UserProfileModelBuilder setActive(boolean active);

  UserProfileModelBuilder setEditing(boolean editing);

  UserProfileModelBuilder setProfileSelected(boolean profileSelected);

  UserProfileModelBuilder setProfile(Profile2 profile);

  /**
   * For both callbacks, equality looks only at whether one is set, not at which function is given.
   */
  UserProfileModelBuilder setOnProfileSelected(
      Function1<? super Profile2, Unit> onProfileSelected);

  UserProfileModelBuilder setOnProfileChanged(
      Function1<? super Profile2, Unit> onProfileChanged);
}
