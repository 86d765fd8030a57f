package net.zenvatra.novaplus.utils;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

@Metadata(d1 = "\0\b\n\u0002\u0010\u000b\n\u0002\b\u0011\"\u001a\u0010\u0005\u001a\u00020\08\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\"\u0017\u0010\b\u001a\u00020\08\u0006\u00a2\u0006\f\n\u0004\b\u0006\u0010\u0002\u001a\u0004\b\u0007\u0010\u0004\"\u0014\u0010\n\u001a\u00020\08\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\t\u0010\u0002\"\u0017\u0010\r\u001a\u00020\08\u0006\u00a2\u0006\f\n\u0004\b\u000b\u0010\u0002\u001a\u0004\b\f\u0010\u0004\" \u0010\u000f\u001a\u00020\08\u0006X\u0086D\u00a2\u0006\u0012\n\u0004\b\f\u0010\u0002\u0012\u0004\b\u0006\u0010\u000e\u001a\u0004\b\u0001\u0010\u0004\" \u0010\u0010\u001a\u00020\08\u0006X\u0086D\u00a2\u0006\u0012\n\u0004\b\u0003\u0010\u0002\u0012\u0004\b\u000b\u0010\u000e\u001a\u0004\b\t\u0010\u0004\u00a8\u0006\u0011", d2 = {
    "",
    "a",
    "Z",
    "f",
    "()Z",
    "isDebug",
    "b",
    "g",
    "isStage",
    "c",
    "SMART_TV_CONNECT_ENABLED",
    "d",
    "e",
    "splashAudioEnabled",
    "()V",
    "DOWNLOADS_ENABLED",
    "RENTED_ENABLED",
    "utils_voyoroRelease"
}, k = 2, mv = {1, 9, 0})
public final class FeatureFlags {

    public static final boolean isDebug = BuildConfig.DEBUG;

    public static final boolean isStage = SetsKt.setOf(new String[]{"debug", "beta"}).contains("release");

    public static final boolean SMART_TV_CONNECT_ENABLED = true;

    public static final boolean RENTED_ENABLED = false;

    public static final boolean splashAudioEnabled = CollectionsKt.listOf("voyoro").contains(BuildConfig.FLAVOR);

    public static final boolean DOWNLOADS_ENABLED = true;

    // Holder for the annotations of DOWNLOADS_ENABLED.
    public static void getDOWNLOADS_ENABLED$annotations() {
    }

    public static final boolean isDebug() {
        return isDebug;
    }

    public static final boolean isStage() {
        return isStage;
    }

    // Holder for the annotations of RENTED_ENABLED.
    public static void getRENTED_ENABLED$annotations() {
    }

    public static final boolean getRENTED_ENABLED() {
        return RENTED_ENABLED;
    }

    // The API environment can be chosen only in stage builds.
    public static final boolean isEnvironmentPickerEnabled() {
        return isStage;
    }

    public static final boolean getSplashAudioEnabled() {
        return splashAudioEnabled;
    }

    public static final boolean getDOWNLOADS_ENABLED() {
        return DOWNLOADS_ENABLED;
    }
}
