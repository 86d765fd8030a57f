/*
 * Turns a failure raised during playback into the PlayerEvent.Error that the player screen
 * handles. Branches are tested top to bottom and the first matching type wins. Offline and
 * connection-timeout failures share one Offline event. Some events copy data out of the exception:
 * the code, the title and description, the error code and url, or the server error itself. Any
 * type not listed gets a new Unknown event.
 */
package net.zenvatra.novaplus.player.screens.event

import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.BadRequestException
import net.zenvatra.novaplus.domain.exception.ConnectionTimeoutException
import net.zenvatra.novaplus.domain.exception.ErrorCodeException
import net.zenvatra.novaplus.domain.exception.ForbiddenException2
import net.zenvatra.novaplus.domain.exception.GenericException
import net.zenvatra.novaplus.domain.exception.GenericForbiddenException
import net.zenvatra.novaplus.domain.exception.MaintenanceException
import net.zenvatra.novaplus.domain.exception.NoNetworkException
import net.zenvatra.novaplus.domain.exception.NotFoundException
import net.zenvatra.novaplus.domain.exception.OfflineException
import net.zenvatra.novaplus.domain.exception.ServerErrorException
import net.zenvatra.novaplus.domain.exception.SessionExpiredException
import net.zenvatra.novaplus.domain.exception.TechnicalException
import net.zenvatra.novaplus.domain.exception.UnauthorizedException
import net.zenvatra.novaplus.domain.exception.UnexpectedResponseException
import net.zenvatra.novaplus.domain.exception.UpdateRequiredException

class PlaybackErrorMapper {
    /**
     * Never throws for an unexpected type. For example, an IllegalStateException falls through to
     * the else branch and gives PlayerEvent.Error.Unknown().
     */
    fun toPlayerEvent(throwable: Throwable): PlayerEvent {
        // If one listed exception type extends another, only the earlier branch can match it, so
        // reordering these branches can change the event produced. UnexpectedResponseException,
        // TechnicalException and GenericException get the same Unknown() event that else gives.
        return when (throwable) {
            is NoNetworkException -> PlayerEvent.Error.NoNetwork
            is UnauthorizedException -> PlayerEvent.Error.Unauthorized
            is SessionExpiredException -> PlayerEvent.Error.SessionExpired
            is MaintenanceException -> PlayerEvent.Error.Maintenance
            is OfflineException,
            is ConnectionTimeoutException,
            -> PlayerEvent.Error.Offline
            is ForbiddenException2 -> PlayerEvent.Error.Forbidden
            is BadRequestException -> PlayerEvent.Error.BadRequest
            is UpdateRequiredException -> PlayerEvent.Error.UpdateRequired
            is ErrorCodeException -> PlayerEvent.Error.ErrorCode(code = throwable.code)
            is ServerErrorException -> PlayerEvent.Error.ServerError(throwable = throwable)
            is NotFoundException -> PlayerEvent.Error.NotFound
            is GenericForbiddenException -> PlayerEvent.Error.GenericForbidden(
                title = throwable.title,
                description = throwable.description,
            )
            is ApiException -> PlayerEvent.Error.Api(
                errorCode = throwable.errorCode,
                url = throwable.url,
            )
            is UnexpectedResponseException,
            is TechnicalException,
            is GenericException,
            -> PlayerEvent.Error.Unknown()
            else -> PlayerEvent.Error.Unknown()
        }
    }
}
