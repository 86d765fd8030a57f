/*
 * Defines the app's error types, most of them subclasses of ApiException that carry only the
 * backend message, so callers tell cases apart by type alone. A few carry more: an HTTP status, a
 * numeric code, a trial or player error's extra data, or the current profile selection. The plain
 * exceptions at the end have no message or data and stand for network, storage and download
 * failures.
 */
package net.zenvatra.novaplus.domain.exception

import net.zenvatra.novaplus.domain.AdditionalData2
import net.zenvatra.novaplus.domain.profiles.ProfilesInfo

/**
 * The message is "HTTP " followed by the status, e.g. code 418 gives "HTTP 418";
 * AdditionalDataExceptionMapper raises it for an error response with no readable body whose status
 * is neither 401 nor 503.
 */
class HttpStatusException(val code: Int) : Exception("HTTP $code")

class NetworkTimeoutException : Exception()

/**
 * Wraps a Throwable that is not an Exception, such as an Error, so that callers can still handle
 * it as an Exception; the mapper's last branch builds it.
 */
class WrappedThrowableException(cause: Throwable) : Exception(cause)

class SessionExpiredException(errorMessage: String? = null) : ApiException(errorMessage)

class UnauthorizedException(errorMessage: String? = null) : ApiException(errorMessage)

class NotFoundException(errorMessage: String? = null) : ApiException(errorMessage)

class MaintenanceException(errorMessage: String? = null) : ApiException(errorMessage)

class UpdateRequiredException(errorMessage: String? = null) : ApiException(errorMessage)

class ServerErrorException(errorMessage: String? = null) : ApiException(errorMessage)

class AccountNotVerifiedException(errorMessage: String? = null) : ApiException(errorMessage)

class LoginRequiredException(errorMessage: String? = null) : ApiException(errorMessage)

class NotPremiumException(errorMessage: String? = null) : ApiException(errorMessage)

class PaymentRequiredException(errorMessage: String? = null) : ApiException(errorMessage)

class TvodErrorException(errorMessage: String? = null) : ApiException(errorMessage)

class AgeConfirmationNeededException(errorMessage: String? = null) : ApiException(errorMessage)

class InvalidPinException(errorMessage: String? = null) : ApiException(errorMessage)

/**
 * Unlike its neighbours, the message has no default, so every caller must pass one, even if it is
 * null.
 */
class MissingPinException(errorMessage: String?) : ApiException(errorMessage)

class ForbiddenException2(errorMessage: String? = null) : ApiException(errorMessage)

/**
 * Keeps its numeric code apart from ApiException's errorCode, which stays null here because only
 * the message is passed up.
 */
class ErrorCodeException(val code: Int, errorMessage: String? = null) : ApiException(errorMessage)

class TrialException(
    errorMessage: String?,
    errorTitle: String?,
    errorCode: String?,
    val additionalData: AdditionalData2?,
) : ApiException(errorMessage, errorTitle, errorCode)

/**
 * The reason becomes errorTitle and the code becomes errorCode as text, e.g. code 403 gives
 * errorCode "403", so generic ApiException handling can still show both.
 */
class PlayerErrorException(
    message: String?,
    val reason: String?,
    val code: Int,
    val additionalData: AdditionalData2?,
) : ApiException(message, reason, code.toString())

/**
 * The profiles changed on the backend meanwhile; [additionalData] holds the current ones.
 */
class ProfileSyncException(errorMessage: String? = null, val additionalData: AdditionalData? = null) : ApiException(errorMessage) {
    // Holds the backend's current selection, which may be null.
    class AdditionalData(val selection: ProfilesInfo.ActiveProfileSelection?)
}

/**
 * From here on, each exception has no message or data; only its type tells the case.
 */
class OfflineException : Exception()

class NoNetworkException : Exception()

class ConnectionTimeoutException : Exception()

class UnexpectedResponseException : Exception()

class TechnicalException : Exception()

class GenericException : Exception()

class AlreadyDownloadedException : Exception()

class DownloadFailedException : Exception()

class LowStorageException : Exception()
