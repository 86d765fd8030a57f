package com.evnorix.ottplayer.offline.model

/**
 * The license server could not be reached, refused the license, or failed otherwise.
 */
class LicenseException(val errorCode: ErrorCode) : Exception("License error: $errorCode") {
    enum class ErrorCode {
        NO_INTERNET_CONNECTION,
        REJECTED,
        UNKNOWN
    }
}
