/*
 * Fixed constants for the database module's release build, with DEBUG false so debug-only checks
 * stay off.
 */
package net.zenvatra.novaplus.database;

public final class DatabaseBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.zenvatra.novaplus.database";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "voyoro";
}
