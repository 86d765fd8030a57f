package net.zenvatra.novaplus.login.screens.onboarding.login.shared;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

/**
 * Credentials of a test account.
 */
@Metadata(d1 = "\0\b\n\u0002\u0010\u000e\n\u0002\b\u0006\"\u0014\u0010\u0003\u001a\u00020\08\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\0X\u0080T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\u00a8\u0006\u0006", d2 = {"", "a", "Ljava/lang/String;", "TEST_ACCOUNT_EMAIL", "b", "TEST_ACCOUNT_PASSWORD", "login_voyoroRelease"}, k = 2, mv = {1, 9, 0})
public final class TestAccountCredentials {
  /**
   * The email address of the test account.
   */
  @NotNull
  public static final String TEST_ACCOUNT_EMAIL = "sub_active1@example.org";

  @NotNull
  public static final String TEST_ACCOUNT_PASSWORD = "<test-account-password>";
}
