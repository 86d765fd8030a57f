/*
 * Formats numbers as fixed-decimal strings in the default locale; the Float variants delegate
 * through Double.
 */
package net.zenvatra.novaplus.utils

import java.util.Locale

// formats numbers with the decimal separator of the default locale
fun Double.formatDecimal(numberOfDecimalPlaces: Int = 2): String {
    // With 2 places the pattern is %.2f.
    return String.format(Locale.getDefault(), "%.${numberOfDecimalPlaces}f", this)
}

fun Float.formatDecimalFloat(numberOfDecimalPlaces: Int = 2): String {
    return toDouble().formatDecimal(numberOfDecimalPlaces)
}

fun Double.formatTwoDecimals(): String {
    return formatDecimal()
}

fun Float.formatTwoDecimalsFloat(): String {
    return formatDecimalFloat()
}

fun Float.toWholePercent(): Int {
    // Truncates toward zero, so 0.256f gives 25, not 26.
    return (this * 100).toInt()
}
