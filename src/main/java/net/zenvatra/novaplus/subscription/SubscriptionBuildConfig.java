/*
 * Holds fixed build constants for the subscription module: release build type, the voyoro flavor,
 * and debugging switched off.
 */
package net.zenvatra.novaplus.subscription;

public final class SubscriptionBuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "net.zenvatra.novaplus.subscription";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "voyoro";
}
