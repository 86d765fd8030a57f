/*
 * Immutable snapshot of memory figures that MemoryMetricsCollector assembles from three sources:
 * system-wide values from ActivityManager.MemoryInfo, the app heap from Runtime, and the native
 * heap from Debug. Values are fixed at construction and only read afterwards through getters.
 */
package com.valsafen.hesp.android.devicemetrics;

/**
 * Contains memoryManager metrics data.
 */
public class MemoryMetrics {

	/**
	 * availableMemory, lowMemory, threshold and totalMemory are system-wide figures copied from
	 * ActivityManager.MemoryInfo, in bytes apart from the lowMemory flag.
	 */
	private final long availableMemory;
	private final boolean lowMemory;
	private final long threshold;
	private final long totalMemory;
	/**
	 * Per-app heap limit from ActivityManager.getMemoryClass, given in megabytes unlike the byte
	 * counts around it.
	 */
	private final int memoryClass;
	/**
	 * These three come from Runtime: free and total describe the currently allocated heap, and max
	 * is the most the heap may grow to.
	 */
	private final long freeJVMMemory;
	private final long maxJVMMemory;
	private final long totalJVMMemory;
	/**
	 * Native heap size and free size, taken from Debug.getNativeHeapSize and
	 * Debug.getNativeHeapFreeSize.
	 */
	private final long totalNativeAppMemory;
	private final long freeNativeAppMemory;

	/**
	 * The last two arguments are native total first, then native free; the collector passes them
	 * in that order.
	 */
	public MemoryMetrics(long availableMemory,
	                     boolean lowMemory,
	                     long threshold,
	                     long totalMemory,
	                     int memoryClass,
	                     long freeJVMMemory,
	                     long maxJVMMemory,
	                     long totalJVMMemory,
	                     long totalNativeAppMemory,
	                     long freeNativeAppMemory) {
		this.availableMemory = availableMemory;
		this.lowMemory = lowMemory;
		this.threshold = threshold;
		this.totalMemory = totalMemory;
		this.memoryClass = memoryClass;
		this.freeJVMMemory = freeJVMMemory;
		this.maxJVMMemory = maxJVMMemory;
		this.totalJVMMemory = totalJVMMemory;
		this.totalNativeAppMemory = totalNativeAppMemory;
		this.freeNativeAppMemory = freeNativeAppMemory;
	}

	public long getAvailableMemory() {
		return availableMemory;
	}

	public long getFreeJVMMemory() {
		return freeJVMMemory;
	}

	public long getFreeNativeAppMemory() {
		return freeNativeAppMemory;
	}

	public long getMaxJVMMemory() {
		return maxJVMMemory;
	}

	public int getMemoryClass() {
		return memoryClass;
	}

	public long getThreshold() {
		return threshold;
	}

	public long getTotalJVMMemory() {
		return totalJVMMemory;
	}

	public long getTotalMemory() {
		return totalMemory;
	}

	public long getTotalNativeAppMemory() {
		return totalNativeAppMemory;
	}

	public boolean isLowMemory() {
		return lowMemory;
	}

	@Override
	public String toString() {
		// Lists the first eight fields; the two native heap values are read only through their
		// getters.
		return "MemoryMetrics{" +
				"availableMemory=" + availableMemory +
				", lowMemory=" + lowMemory +
				", threshold=" + threshold +
				", totalMemory=" + totalMemory +
				", memoryClass=" + memoryClass +
				", freeJVMMemory=" + freeJVMMemory +
				", maxJVMMemory=" + maxJVMMemory +
				", totalJVMMemory=" + totalJVMMemory +
				'}';
	}
}
