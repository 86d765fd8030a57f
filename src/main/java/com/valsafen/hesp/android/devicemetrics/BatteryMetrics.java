/*
 * Immutable holder for one reading of battery charge level, instantaneous current and average
 * current, exposed through getters and toString.
 */
package com.valsafen.hesp.android.devicemetrics;

/**
 * Contains batteryManager metrics data.
 */
public class BatteryMetrics {

	private final int currentAverage;
	private final int currentNow;
	private final int level;

	/**
	 * Arguments come in level, currentNow, currentAverage order, not field order, so callers must
	 * pass them in this order.
	 */
	public BatteryMetrics(int level, int currentNow, int currentAverage) {
		this.level = level;
		this.currentNow = currentNow;
		this.currentAverage = currentAverage;
	}

	public int getCurrentAverage() {
		return currentAverage;
	}

	public int getCurrentNow() {
		return currentNow;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public String toString() {
		return "BatteryMetrics{" +
				"level=" + level +
				", currentNow=" + currentNow +
				", currentAverage=" + currentAverage +
				'}';
	}
}
