/*
 * Compile-time constants for the release build of the voyoro flavor of the streams library,
 * including a fixed three-entry KEYS array.
 */
package net.zenvatra.novaplus.streams;

public final class StreamsBuildConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String FLAVOR = "voyoro";

    public static final String[] KEYS = {"KEY_PLACEHOLDER_1", "KEY_PLACEHOLDER_2", "KEY_PLACEHOLDER_3"};

    public static final String LIBRARY_PACKAGE_NAME = "net.zenvatra.novaplus.streams";
}
