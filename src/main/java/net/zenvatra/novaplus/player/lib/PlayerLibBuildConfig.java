/*
 * Constants fixing the player lib module's build: debug off, plus its package name, release build
 * type and flavor.
 */
package net.zenvatra.novaplus.player.lib;

public final class PlayerLibBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "net.zenvatra.novaplus.player.lib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "voyoro";
}
