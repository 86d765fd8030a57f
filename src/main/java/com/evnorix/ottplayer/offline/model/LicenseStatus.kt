package com.evnorix.ottplayer.offline.model

import java.util.Date

/**
 * How long the offline license of a stored media still plays.
 */
sealed class LicenseStatus {
    object Expired : LicenseStatus()

    object Unlimited : LicenseStatus()

    class Valid(val expiryDate: Date) : LicenseStatus()
}
