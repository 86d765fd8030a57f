package net.zenvatra.novaplus.base.utils

import org.threeten.bp.LocalDate

/** Today's date, on the device's clock. */
class CurrentDateProvider {
    fun currentDate(): LocalDate = LocalDate.now()
}
