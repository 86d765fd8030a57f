package net.zenvatra.novaplus;

public final class BuildConfig {
    public static final String APPLICATION_ID = "net.zenvatra.voyo.ro";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "voyoro";
    public static final int VERSION_CODE = 3243;
    public static final String VERSION_NAME = "6.10.4";
}
