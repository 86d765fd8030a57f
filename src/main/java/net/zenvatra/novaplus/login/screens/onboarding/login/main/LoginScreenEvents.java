package net.zenvatra.novaplus.login.screens.onboarding.login.main;

import androidx.compose.runtime.Stable;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u000b\bg\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0017\u0010\b\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\b\u0010\u0006J\u000f\u0010\t\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\t\u0010\nJ\u000f\u0010\u000b\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u000b\u0010\nJ\u000f\u0010\f\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\f\u0010\nJ\u000f\u0010\r\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\r\u0010\nJ\u000f\u0010\u000e\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u000e\u0010\n\u00a8\u0006\u000f", d2 = {"Lnet/zenvatra/novaplus/login/screens/onboarding/login/main/d;", "", "", "email", "", "d", "(Ljava/lang/String;)V", "password", "e", "i", "()V", "o", "L", "w", "n0", "login_voyoroRelease"}, k = 1, mv = {1, 9, 0})
@Stable
public interface LoginScreenEvents {
  /**
   * Event raised when the user clicks on the button that navigates to
   * the previous screen.
   */
  void onBackClicked();

  /**
   * Event raised when the email field is changed.
   *
   * @param email the new email value
   */
  void onEmailChanged(@NotNull String email);

  /**
   * Event raised when the password field is changed.
   *
   * @param password the new password value
   */
  void onPasswordChanged(@NotNull String password);

  /**
   * Event raised when the user clicks on the button to continue to the next step.
   */
  void onContinueClicked();

  /**
   * Event raised when the user clicks on the button for account creation.
   */
  void onCreateAccountClicked();

  /**
   * Event raised when the user clicks on the button for forgot password.
   */
  void onForgotPasswordClicked();

  /**
   * Event raised when the user clicks on the button to redeem a voucher and register.
   */
  void onRegisterClicked();

  /**
   * Events raised when the user picks a partner's, Orange's or Telekom's login.
   */
  default void onPartnerClick() {}

  default void onOrangeClick() {}

  default void onTelekomClick() {}
}
