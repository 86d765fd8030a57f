/*
 * Declares how the active profile selection is assembled from several optional sources of user and
 * profile data.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import net.zenvatra.novaplus.domain.profiles.ProfilesInfo;
import net.zenvatra.novaplus.networking.model.ApiUser;
import net.zenvatra.novaplus.networking.model.response.UserInfoResponse;

public interface UserInfoConverter {

  /**
   * Every input may be null, yet a non-null selection must be returned.
   */
  @NotNull ProfilesInfo.ActiveProfileSelection toUserProfile(@Nullable UserInfoResponse userInfoResponse,
      @Nullable String currentProfileId,
      @Nullable String externalTvId,
      @Nullable ApiUser.ApiUserData.ApiUserProfiles userProfiles);
}
