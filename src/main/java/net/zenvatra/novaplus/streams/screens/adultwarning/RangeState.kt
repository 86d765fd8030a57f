package net.zenvatra.novaplus.streams.screens.adultwarning

/** The values that a picker offers and the one selected. */
data class RangeState(val values: List<Int>, val selected: Int) {
    val selectedIndex: Int get() = values.indexOf(selected)
}
