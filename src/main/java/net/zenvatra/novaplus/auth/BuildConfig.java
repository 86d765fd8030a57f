package net.zenvatra.novaplus.auth;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "voyoro";
    public static final String LIBRARY_PACKAGE_NAME = "net.zenvatra.novaplus.auth";
}
