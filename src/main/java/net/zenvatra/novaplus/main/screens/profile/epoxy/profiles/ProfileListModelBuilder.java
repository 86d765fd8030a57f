package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles;

import android.view.View;

import androidx.annotation.j0;
import androidx.annotation.q0;

import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.o1;
import com.airbnb.epoxy.t1;
import com.airbnb.epoxy.u1;
import com.airbnb.epoxy.v1;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvatra.novaplus.domain.profiles.Profile;
import net.zenvatra.novaplus.domain.profiles.Profile2;

/**
 * Chainable setters for a profile list section. The listener setters are typed on
 * UserProfilesSectionModel2, so listeners receive that model type rather than one named after this
 * builder.
 */
public interface ProfileListModelBuilder {
  /**
   * set a stable and unique id for this model
   *
   * @param id
   */
  ProfileListModelBuilder setId(long id);

  /**
   * set a stable and unique id for this model
   *
   * @param id1
   * @param id2
   */
  ProfileListModelBuilder setId(long id1, long id2);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   */
  ProfileListModelBuilder setId(@q0 CharSequence key);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param other
   */
  ProfileListModelBuilder setId(@q0 CharSequence key, @q0 CharSequence... other);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param id
   */
  ProfileListModelBuilder setId(@q0 CharSequence key, long id);

  /**
   * set a stable and unique id for this model
   *
   * @param ids
   */
  ProfileListModelBuilder setId(@q0 Number... ids);

  ProfileListModelBuilder setOnBind(o1<UserProfilesSectionModel2, View> onBind);

  ProfileListModelBuilder setOnDetach(t1<UserProfilesSectionModel2, View> onDetach);

  ProfileListModelBuilder setOnVisibilityChanged(
      u1<UserProfilesSectionModel2, View> onVisibilityChanged);

  ProfileListModelBuilder setOnVisibilityStateChanged(
      v1<UserProfilesSectionModel2, View> onVisibilityStateChanged);

  ProfileListModelBuilder setSpanSizeOverride(@q0 e0.c spanSizeOverride);

  ProfileListModelBuilder setLayoutRes(@j0 int layoutRes);

  /**
   * The retry callback takes no arguments.
   */
  ProfileListModelBuilder setOnRetry(kotlin.jvm.functions.Function0<Unit> onRetry);

  ProfileListModelBuilder setTitle(String title);

  /**
   * The profiles are given as Profile, while the dismiss and selection callbacks receive Profile2,
   * so callers deal with both types.
   */
  ProfileListModelBuilder setProfiles(List<Profile> profiles);

  ProfileListModelBuilder setOnDismiss(Function1<? super Profile2, Unit> onDismiss);

  ProfileListModelBuilder setOnSelectionChanged(
      Function1<? super Profile2, Unit> onSelectionChanged);

  /**
   * Loading and header visibility are separate flags. Setting one does not change the other.
   */
  ProfileListModelBuilder setLoading(boolean loading);

  ProfileListModelBuilder setShowHeader(boolean showHeader);
}
