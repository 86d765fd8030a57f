package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
  ProfileListModelBuilder setId(@Nullable CharSequence key);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param other
   */
  ProfileListModelBuilder setId(@Nullable CharSequence key, @Nullable CharSequence... other);

  /**
   * set a stable and unique id for this model
   *
   * @param key
   * @param id
   */
  ProfileListModelBuilder setId(@Nullable CharSequence key, long id);

  /**
   * set a stable and unique id for this model
   *
   * @param ids
   */
  ProfileListModelBuilder setIds(@Nullable Number... ids);

  ProfileListModelBuilder setOnBind(OnModelBoundListener<UserProfilesSectionModel2, View> onBind);

  ProfileListModelBuilder setOnDetach(OnModelUnboundListener<UserProfilesSectionModel2, View> onDetach);

  ProfileListModelBuilder setOnVisibilityChanged(
      OnModelVisibilityChangedListener<UserProfilesSectionModel2, View> onVisibilityChanged);

  ProfileListModelBuilder setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UserProfilesSectionModel2, View> onVisibilityStateChanged);

  ProfileListModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ProfileListModelBuilder setLayout(@LayoutRes int layoutRes);

  /**
   * The retry callback takes no arguments.
   */
  ProfileListModelBuilder setOnRetry(kotlin.jvm.functions.Function0<Unit> onRetry);

  ProfileListModelBuilder setTitle(String title);

  /**
   * The profiles are given as Profile, while the dismiss and selection callbacks receive Profile2,
   * so callers deal with both types.
   */
  ProfileListModelBuilder setProfiles(List<Profile2> profiles);

  ProfileListModelBuilder setOnCreateProfile(Function1<? super Profile2, Unit> onDismiss);

  ProfileListModelBuilder setOnSelectionChanged(
      Function1<? super Profile2, Unit> onSelectionChanged);

  /**
   * Loading and header visibility are separate flags. Setting one does not change the other.
   */
  ProfileListModelBuilder setIsEditMode(boolean loading);

  ProfileListModelBuilder setShowHeader(boolean showHeader);
}
