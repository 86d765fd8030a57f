/*
 * Fixed build values for this analytics connector library, marking it as a release build with
 * debugging off.
 */
package com.valsafen.android.connector.analytics.conviva;

public final class ConvivaBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.valsafen.android.connector.analytics.conviva";
  public static final String BUILD_TYPE = "release";
}
