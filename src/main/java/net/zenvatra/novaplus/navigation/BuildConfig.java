package net.zenvatra.novaplus.navigation;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "net.zenvatra.novaplus.navigation";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "voyoro";
}
