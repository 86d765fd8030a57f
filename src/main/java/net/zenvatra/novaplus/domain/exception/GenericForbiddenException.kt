/*
 * ForbiddenException subtype passing both optional texts through unchanged, so handlers catching
 * ForbiddenException also catch it.
 */
package net.zenvatra.novaplus.domain.exception

class GenericForbiddenException(
    errorMessage: String? = null,
    errorTitle: String? = null
) : ForbiddenException(errorMessage, errorTitle)
