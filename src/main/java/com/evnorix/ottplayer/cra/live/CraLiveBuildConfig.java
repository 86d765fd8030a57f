/*
 * Compile-time constants for this library's build: debugging off, release type, package name.
 */
package com.evnorix.ottplayer.cra.live;

public final class CraLiveBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.evnorix.ottplayer.cra.live";

  public static final String BUILD_TYPE = "release";

  /**
   * This is the four-letter text "null", not a null reference.
   */
  public static final String VERSION_NAME = "null";
}
