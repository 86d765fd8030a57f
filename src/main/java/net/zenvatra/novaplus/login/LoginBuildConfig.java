/*
 * Compile-time constants for the login module's release build of the voyoro flavor, plus a premium
 * link.
 */
package net.zenvatra.novaplus.login;

public final class LoginBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "net.zenvatra.novaplus.login";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "voyoro";

  /**
   * The query string carries utm tracking tags.
   */
  public static final String PREMIUM_URL = "https://premium.example/cont-nou-premium?utm_source=app&utm_medium=link&utm_campaign=cta";
}
