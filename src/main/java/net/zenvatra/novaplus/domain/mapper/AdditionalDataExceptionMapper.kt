package net.zenvatra.novaplus.domain.mapper

import com.squareup.moshi.Moshi
import net.zenvatra.novaplus.domain.converter.AdditionalDataConverter
import net.zenvatra.novaplus.domain.exception.AccountNotVerifiedException
import net.zenvatra.novaplus.domain.exception.AgeConfirmationNeededException
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.BadRequestException
import net.zenvatra.novaplus.domain.exception.GenericForbiddenException
import net.zenvatra.novaplus.domain.exception.HttpStatusException
import net.zenvatra.novaplus.domain.exception.InvalidPinException
import net.zenvatra.novaplus.domain.exception.LoginRequiredException
import net.zenvatra.novaplus.domain.exception.MaintenanceException
import net.zenvatra.novaplus.domain.exception.MissingPinException
import net.zenvatra.novaplus.domain.exception.NetworkTimeoutException
import net.zenvatra.novaplus.domain.exception.NotFoundException
import net.zenvatra.novaplus.domain.exception.NotPremiumException
import net.zenvatra.novaplus.domain.exception.PaymentRequiredException
import net.zenvatra.novaplus.domain.exception.ProfileSyncException
import net.zenvatra.novaplus.domain.exception.ServerErrorException
import net.zenvatra.novaplus.domain.exception.SessionExpiredException
import net.zenvatra.novaplus.domain.exception.TrialException
import net.zenvatra.novaplus.domain.exception.TvodErrorException
import net.zenvatra.novaplus.domain.exception.UpdateRequiredException
import net.zenvatra.novaplus.domain.exception.WrappedThrowableException
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import net.zenvatra.novaplus.networking.model.ApiAdditionalData
import retrofit2.HttpException
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * The main API's errors: the HTTP status and the body's errorCode pick the exception; its message
 * and title are the ones to show.
 */
class AdditionalDataExceptionMapper(
    private val moshi: Moshi,
    private val additionalDataConverter: AdditionalDataConverter,
) : ExceptionMapper {

    /**
     * The JSON shape of an error body; each field defaults to null, and a body that cannot be read
     * or parsed yields no ErrorBody at all.
     */
    data class ErrorBody(
        val errorCode: String? = null,
        val message: String? = null,
        val title: String? = null,
        val url: String? = null,
        val additionalData: ApiAdditionalData? = null,
    )

    /**
     * Order matters: the four connection failures are tested before the generic Exception branch,
     * which would otherwise return them unchanged. For example a ConnectException becomes
     * NetworkTimeoutException, while an IllegalStateException comes back as it is.
     */
    override fun toDomainException(exception: Throwable): Exception = when (exception) {
        is UnknownHostException,
        is SocketTimeoutException,
        is TimeoutException,
        is ConnectException -> NetworkTimeoutException()
        is HttpException -> mapHttpError(exception.code(), readBody(exception))
        is Exception -> exception
        else -> WrappedThrowableException(exception)
    }

    /**
     * An absent response or body gives null, and any read or parse failure is logged at info level
     * and also gives null, so mapping falls back to the status code alone.
     */
    private fun readBody(exception: HttpException): ErrorBody? = try {
        // OkHttp's string() consumes the body, so it can be read only once per response.
        exception.response()?.errorBody()?.string()?.let { moshi.adapter(ErrorBody::class.java).fromJson(it) }
    } catch (e: Exception) {
        Timber.i(e)
        null
    }

    /**
     * The first matching branch wins. Without a body, only 401 and 503 get their own type and any
     * other status gives HttpStatusException. With a body, the two PIN codes win over every
     * status, e.g. a 403 with errorCode "invalid_pin" gives InvalidPinException, not the 403
     * branch.
     */
    private fun mapHttpError(code: Int, body: ErrorBody?): Exception {
        val message = body?.message
        return when {
            // With no body the message is null, so these exceptions carry no text.
            body == null && code == 401 -> SessionExpiredException(message)
            body == null && code == 503 -> MaintenanceException(message)
            body == null -> HttpStatusException(code)
            body.errorCode == "invalid_pin" -> InvalidPinException(message)
            body.errorCode == "missing_pin" -> MissingPinException(message)
            code == 400 -> BadRequestException(message)
            code == 401 -> SessionExpiredException(message)
            code == 402 -> PaymentRequiredException(message)
            // A 403 is split by errorCode; only the trial case keeps the title, the code and the
            // converted additional data, and an unknown code keeps the message and the title.
            code == 403 -> when (body.errorCode) {
                "account_not_verified" -> AccountNotVerifiedException(message)
                "login_required" -> LoginRequiredException(message)
                "not_premium" -> NotPremiumException(message)
                "tvod" -> TvodErrorException(message)
                "age_confirmation" -> AgeConfirmationNeededException(message)
                "trial" -> TrialException(message, body.title, body.errorCode, body.additionalData?.let(additionalDataConverter::convert))
                else -> GenericForbiddenException(message, body.title)
            }
            code == 404 -> NotFoundException(message)
            // No current selection is passed here, so the exception's additionalData stays null.
            code == 409 -> ProfileSyncException(message)
            code == 426 -> UpdateRequiredException(message)
            code == 503 -> MaintenanceException(message)
            // Any 5xx other than 503, e.g. 500 or 502, becomes ServerErrorException; remaining
            // statuses, such as 418, keep all four body fields in a plain ApiException.
            code >= 500 -> ServerErrorException(message)
            else -> ApiException(message, body.title, body.errorCode, body.url)
        }
    }
}
