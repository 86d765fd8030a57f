/*
 * Open ApiException subclass with an optional message and title; mappers use it for HTTP 400
 * errors other than invalid_grant.
 */
package net.zenvatra.novaplus.domain.exception

open class HttpErrorException(
    errorMessage: String? = null,
    errorTitle: String? = null
) : ApiException(errorMessage, errorTitle)
