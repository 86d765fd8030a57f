/*
 * Open ApiException subclass forwarding an optional message and title; both mappers raise it for
 * HTTP 403.
 */
package net.zenvatra.novaplus.domain.exception

open class ForbiddenException(
    errorMessage: String? = null,
    errorTitle: String? = null
) : ApiException(errorMessage, errorTitle)
