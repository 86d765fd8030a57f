/*
 * Translates network and HTTP failures into domain exceptions so callers handle one exception
 * family. Unreachable hosts and both timeout types collapse into NetworkTimeoutException. For
 * HttpException, the JSON error body is decoded into TelekomErrorResponse; a decoded body is
 * routed through the private mapHttpError by status code, otherwise only the status survives. Any
 * other throwable is wrapped so the original cause stays available.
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

class TelekomApiExceptionMapper(private val moshi: Moshi) : ExceptionMapper {

    override fun toDomainException(exception: Throwable): Exception {
        return when (exception) {
            is UnknownHostException,
            is SocketTimeoutException,
            is TimeoutException -> NetworkTimeoutException()
            is HttpException -> {
                // A null response, null body or Moshi failure leaves error null; exceptions are
                // logged and swallowed here rather than rethrown.
                val error = try {
                    exception.response()?.errorBody()?.string()?.let {
                        moshi.adapter(TelekomErrorResponse::class.java).fromJson(it)
                    }
                } catch (e: Exception) {
                    Timber.i(e)
                    null
                }

                // A null error skips mapHttpError entirely and falls back to HttpStatusException
                // with the raw code.
                error?.let { mapHttpError(exception, it) } ?: HttpStatusException(exception.code())
            }
            else -> {
                WrappedThrowableException(exception)
            }
        }
    }

    private fun mapHttpError(exception: HttpException, error: TelekomErrorResponse): Exception {
        return when (exception.code()) {
            400 -> {
                // The comparison is exact and case-sensitive, so "INVALID_GRANT" would take the
                // HttpErrorException branch.
                if (error.errorCode == "invalid_grant") {
                    BadRequestException()
                } else {
                    HttpErrorException(error.errorMessage())
                }
            }
            // A 401 maps to BadRequestException, while a 403 maps to ForbiddenException; statuses
            // other than 400, 401 and 403 fall to plain ApiException.
            401 -> BadRequestException(error.errorMessage())
            403 -> ForbiddenException(error.errorMessage())
            else -> ApiException(error.errorMessage())
        }
    }

}
