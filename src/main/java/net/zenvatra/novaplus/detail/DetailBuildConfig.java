/*
 * Compile-time constants for this module's build: a release, non-debug build with its product
 * flavor.
 */
package net.zenvatra.novaplus.detail;

public final class DetailBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.zenvatra.novaplus.detail";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "voyoro";
}
