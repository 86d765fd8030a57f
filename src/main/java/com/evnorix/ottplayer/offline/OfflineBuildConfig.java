/*
 * Compile-time constants for this library's build: debugging off, release build type, package name
 * and version.
 */
package com.evnorix.ottplayer.offline;

public final class OfflineBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.evnorix.ottplayer.offline";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.30.0";
}
