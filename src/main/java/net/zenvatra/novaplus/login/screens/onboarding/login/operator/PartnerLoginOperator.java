package net.zenvatra.novaplus.login.screens.onboarding.login.operator;

import kotlin.Metadata;

import net.zenvatra.novaplus.domain.PartnerLogin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines the contract to operate with the partner login.
 */
@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0011\u0010\u0007\u001a\u0004\u0018\u00010\u0002H&\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000b", d2 = {"Lnet/zenvatra/novaplus/login/screens/onboarding/login/operator/c;", "", "Lnet/zenvatra/novaplus/domain/PartnerLogin;", "operator", "", "g", "(Lnet/zenvatra/novaplus/domain/PartnerLogin;)V", "U", "()Lnet/zenvatra/novaplus/domain/PartnerLogin;", "m0", "()V", "login_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface PartnerLoginOperator {
  /**
   * Sets the partner login.
   *
   * @param operator the partner login to set
   */
  void setPartnerLogin(@NotNull PartnerLogin operator);

  /**
   * Gets the partner login.
   *
   * @return the partner login, if set; otherwise, null
   */
  @Nullable
  PartnerLogin getPartnerLogin();

  /**
   * Clears the partner login.
   */
  void clear();
}
