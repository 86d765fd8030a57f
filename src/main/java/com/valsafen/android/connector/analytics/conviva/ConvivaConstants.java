package com.valsafen.android.connector.analytics.conviva;

import kotlin.i0;

import org.jetbrains.annotations.l;

@i0(
   d1 = {"\u0000\b\n\u0000\n\u0002\u0010\u000e\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0082T¢\u0006\u0002\n\u0000¨\u0006\u0002"},
   d2 = {"TAG", "", "conviva_release"},
   k = 2,
   mv = {1, 8, 0},
   xi = 48
)
public final class ConvivaConstants {
   @l
   private static final String TAG = "ConvivaHandler";
}
