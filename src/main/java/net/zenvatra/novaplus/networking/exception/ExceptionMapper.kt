package net.zenvatra.novaplus.networking.exception

/**
 * Turns what a call failed with into the exception the app shows.
 */
interface ExceptionMapper {
    fun toDomainException(exception: Throwable): Exception
}
