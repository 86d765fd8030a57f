/*
 * Compile-time constants for this library's build: debugging off, release build type, its package
 * name and version string.
 */
package com.evnorix.ottplayer.controller.utils;

public final class ControllerUtilsBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.evnorix.ottplayer.controller.utils";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.30.0";
}
