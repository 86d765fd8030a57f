package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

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
  UserProfileModelBuilder setId(@q0 CharSequence key);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param other
   */
  UserProfileModelBuilder setId(@q0 CharSequence key, @q0 CharSequence... other);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param id
   */
  UserProfileModelBuilder setId(@q0 CharSequence key, long id);

  /**
   * set a stable and unique id for this model
   *
   * @param ids
   */
  UserProfileModelBuilder setId(@q0 Number... ids);

  UserProfileModelBuilder setOnBind(o1<UserProfileModel, View> onBind);

  UserProfileModelBuilder setOnDetach(t1<UserProfileModel, View> onDetach);

  UserProfileModelBuilder setOnVisibilityChanged(
      u1<UserProfileModel, View> onVisibilityChanged);

  UserProfileModelBuilder setOnVisibilityStateChanged(
      v1<UserProfileModel, View> onVisibilityStateChanged);

  UserProfileModelBuilder setSpanSizeOverride(@q0 e0.c spanSizeOverride);

  UserProfileModelBuilder setLayoutRes(@j0 int layoutRes);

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
