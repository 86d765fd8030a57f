package licenses

/**
 * The offline license of a stored media has expired, so it no longer plays.
 */
class LicenseExpiredException : Exception("The offline license has expired")
