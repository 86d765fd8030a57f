package net.zenvatra.novaplus.login.screens.onboarding.login.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import net.zenvatra.novaplus.base.screens.navigation.NavigationController;
import net.zenvatra.novaplus.login.screens.onboarding.login.LoginRoute;

/**
 * A navigation controller that navigates to the:
 * - Login Screen.
 */
@StabilityInferred(
    parameters = 0
)
@Metadata(d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lnet/zenvatra/novaplus/login/screens/onboarding/login/navigation/a;", "Lnet/zenvatra/novaplus/base/screens/navigation/a;", "Lnet/zenvatra/novaplus/login/screens/onboarding/login/a;", "<init>", "()V", "login_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public final class LoginNavigationDestination extends NavigationController<LoginRoute> {
  public LoginNavigationDestination() {}
}
