/*
 * Compile-time constants for this library's build: debugging off, release type, package name,
 * version.
 */
package com.evnorix.ottplayer.gemius;

public final class GemiusBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.evnorix.ottplayer.gemius";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.30.0";
}
