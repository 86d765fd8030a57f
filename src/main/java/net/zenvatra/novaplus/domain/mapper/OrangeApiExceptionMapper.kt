/*
 * Converts any throwable from a Retrofit call into a domain exception. Host-lookup and timeout
 * failures become NetworkTimeoutException. HTTP failures have their error body parsed with Moshi
 * as a TelekomErrorResponse, and mapHttpError picks a class by status code. Anything else is
 * wrapped unchanged.
 */
package net.zenvatra.novaplus.domain.mapper

import com.squareup.moshi.Moshi
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.BadRequestException
import net.zenvatra.novaplus.domain.exception.ForbiddenException
import net.zenvatra.novaplus.domain.exception.HttpErrorException
import net.zenvatra.novaplus.domain.exception.HttpStatusException
import net.zenvatra.novaplus.domain.exception.NetworkTimeoutException
import net.zenvatra.novaplus.domain.exception.WrappedThrowableException
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import net.zenvatra.novaplus.networking.model.response.TelekomErrorResponse
import retrofit2.HttpException
import timber.log.Timber

class OrangeApiExceptionMapper(private val moshi: Moshi) : ExceptionMapper {

    override fun toDomainException(exception: Throwable): Exception {
        return when (exception) {
            is UnknownHostException,
            is TimeoutException,
            is SocketTimeoutException -> NetworkTimeoutException()
            is HttpException -> {
                // Reading or parsing the body may throw; any such failure is logged at info level
                // and treated as no body.
                val errorResponse = try {
                    // OkHttp's string() consumes the error body, so it can be read only once per
                    // response.
                    exception.response()?.errorBody()?.string()?.let {
                        moshi.adapter(TelekomErrorResponse::class.java).fromJson(it)
                    }
                } catch (e: Exception) {
                    Timber.i(e)
                    null
                }

                // With a 500 status, an unparseable body gives HttpStatusException(500), while a
                // parsed body gives ApiException carrying the server message.
                errorResponse?.let { mapHttpError(exception, it) }
                    ?: HttpStatusException(exception.code())
            }
            else -> {
                WrappedThrowableException(exception)
            }
        }
    }

    fun mapHttpError(exception: HttpException, error: TelekomErrorResponse): Exception {
        return when (exception.code()) {
            400 -> {
                // Only an errorCode exactly equal to invalid_grant yields a message-less
                // BadRequestException; every other 400 keeps the server message.
                if (error.errorCode == "invalid_grant") { BadRequestException() }
                else { HttpErrorException(error.errorMessage()) }
            }
            // Any 401 is reported as a bad request carrying the parsed message, not as forbidden.
            401 -> BadRequestException(error.errorMessage())
            403 -> ForbiddenException(error.errorMessage())
            else -> ApiException(error.errorMessage())
        }
    }

}
