/*
 * Holds fixed build constants for the user module: release build type, voyoro flavor, debugging
 * off.
 */
package net.zenvatra.novaplus.user;

public final class UserBuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "net.zenvatra.novaplus.user";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "voyoro";
}
