/*
 * Compile-time constants for the main module's release build of the voyoro flavor, with debugging
 * off.
 */
package net.zenvatra.novaplus.main;

public final class MainBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "net.zenvatra.novaplus.main";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "voyoro";
}
