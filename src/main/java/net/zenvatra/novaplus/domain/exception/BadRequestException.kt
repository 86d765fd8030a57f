/*
 * Final ApiException subclass that forwards only an optional message, never a title.
 */
package net.zenvatra.novaplus.domain.exception

class BadRequestException(
    errorMessage: String? = null
) : ApiException(errorMessage)
