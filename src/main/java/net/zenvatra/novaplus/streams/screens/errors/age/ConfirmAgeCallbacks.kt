package net.zenvatra.novaplus.streams.screens.errors.age

/** What the age page's pickers and its button do. */
interface ConfirmAgeCallbacks {
    fun setDay(day: Int)

    fun setMonth(month: Int)

    fun setYear(year: Int)

    fun confirm()
}
