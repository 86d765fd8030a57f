/*
 * Compile-time constants describing the release build of the voyoro flavor of the screen blocker
 * library.
 */
package net.zenvatra.novaplus.screenblocker;

public final class ScreenBlockerBuildConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String FLAVOR = "voyoro";

    public static final String LIBRARY_PACKAGE_NAME = "net.zenvatra.novaplus.screenblocker";
}
