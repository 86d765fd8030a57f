/*
 * Builds a MemoryMetrics snapshot on demand from a Context. It takes system memory state from the
 * ActivityManager, app heap figures from Runtime and native heap figures from Debug. Each call
 * reads fresh values, and the shared instance holds no state of its own.
 */
package com.valsafen.hesp.android.devicemetrics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import androidx.annotation.Nullable;

public class MemoryMetricsCollector {

	private static final String TAG = "HESP_MemoryInfo";
	public static MemoryMetricsCollector collector = null;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static MemoryMetricsCollector getCollector() {

		if (collector == null) {
			collector = new MemoryMetricsCollector();
		}
		return collector;
	}

	@Nullable
	public MemoryMetrics getMemoryMetrics(Context context) {

		ActivityManager activityManager;
		Runtime runtime;

		// guard possible null references
		if ((activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) == null
				|| (runtime = Runtime.getRuntime()) == null) {
			// No snapshot is produced when the context cannot supply an ActivityManager.
			return null;
		}

		final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		// getMemoryInfo fills the MemoryInfo object passed in, so it must run before the fields
		// below are read.
		activityManager.getMemoryInfo(memoryInfo);

		final long availableMemory = memoryInfo.availMem;
		final boolean lowMemory = memoryInfo.lowMemory;
		final long threshold = memoryInfo.threshold;
		final long totalMemory = memoryInfo.totalMem;
		final int memoryClass = activityManager.getMemoryClass();
		final long freeMemory = runtime.freeMemory();             // free JVM memory
		final long maxMemory = runtime.maxMemory();               // maximum amount of memory allowed for this application
		final long totalMemory2 = runtime.totalMemory();          // total JVM memory

		final long nativeHeapSize = Debug.getNativeHeapSize();   // total native heap memory
		final long nativeHeapFreeSize = Debug.getNativeHeapFreeSize();   // free native heap memory

		// The argument order must match the MemoryMetrics constructor: native heap size goes to
		// totalNativeAppMemory and native free size to freeNativeAppMemory.
		return new MemoryMetrics(availableMemory, lowMemory, threshold, totalMemory, memoryClass,
				freeMemory, maxMemory, totalMemory2, nativeHeapSize, nativeHeapFreeSize);
	}
}
