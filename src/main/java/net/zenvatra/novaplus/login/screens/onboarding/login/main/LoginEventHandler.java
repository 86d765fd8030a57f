package net.zenvatra.novaplus.login.screens.onboarding.login.main;

import android.content.Intent;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

/**
 * An event handler for the login screen.
 */
@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0017\u0010\b\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\b\u0010\u0006J\u000f\u0010\t\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\t\u0010\nJ\u0017\u0010\r\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u000bH&\u00a2\u0006\u0004\b\r\u0010\u000eJ\u000f\u0010\u000f\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u000f\u0010\nJ\u000f\u0010\u0010\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0010\u0010\n\u00a8\u0006\u0011", d2 = {"Lnet/zenvatra/novaplus/login/screens/onboarding/login/main/c;", "", "", "email", "", "d", "(Ljava/lang/String;)V", "password", "e", "W", "()V", "Landroid/content/Intent;", "data", "n0", "(Landroid/content/Intent;)V", "N", "g0", "login_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface LoginEventHandler {
  /**
   * Event raised when the email field is changed.
   *
   * @param email the email
   */
  void onEmailChanged(@NotNull String email);

  /**
   * Event raised when the password field is changed.
   *
   * @param password the password
   */
  void onPasswordChanged(@NotNull String password);

  /**
   * Event raised when the user clicks on the button for login.
   */
  void onLoginClicked();

  /**
   * Event raised when the user clicks on the button for account creation.
   */
  void onCreateAccountClicked();

  /**
   * Event raised when the user clicks on the button to skip the login.
   */
  void onSkipClicked();

  /**
   * Event raised when an activity result is returned.
   *
   * @param data the intent data
   */
  void onActivityResult(@NotNull Intent data);
}
