/*
 * Declares an empty final class with no fields or methods.
 */
package com.valsafen.android.connector.analytics.conviva;

public final class ConvivaPlaceholder {
}
