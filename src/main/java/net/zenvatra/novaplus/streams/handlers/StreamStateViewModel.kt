/*
 * Turns errors from the base view model into StreamState values and hands each one to whatever
 * callback is set. handleError checks the error type and emits exactly one state. Errors that
 * match no branch emit Unknown and then also go to the base handling. Nothing is buffered, so
 * states emitted while stateChangeCallback is null are lost.
 */
package net.zenvatra.novaplus.streams.handlers

import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel
import net.zenvatra.novaplus.domain.exception.ConnectionTimeoutException
import net.zenvatra.novaplus.domain.exception.ForbiddenException
import net.zenvatra.novaplus.domain.exception.ForbiddenException2
import net.zenvatra.novaplus.domain.exception.GenericForbiddenException
import net.zenvatra.novaplus.domain.exception.MaintenanceException
import net.zenvatra.novaplus.domain.exception.NotFoundException
import net.zenvatra.novaplus.domain.exception.OfflineException
import net.zenvatra.novaplus.domain.exception.SessionExpiredException
import net.zenvatra.novaplus.domain.exception.UpdateRequiredException
import net.zenvatra.novaplus.streams.model.StreamState

open class StreamStateViewModel : BaseViewModel() {

    /**
     * Only one listener can be set at a time; setting a new one replaces the old one.
     */
    var stateChangeCallback: ((StreamState) -> Unit)? = null

    override fun handleError(error: Throwable) {
        // The first matching is-check wins, so branch order decides the state for errors that
        // match several types. Offline and timeout errors both map to Offline.
        when (error) {
            is SessionExpiredException -> emitState(StreamState.SessionExpired)
            is NotFoundException -> emitState(StreamState.NotFound)
            is ForbiddenException2 -> emitState(StreamState.Forbidden2)
            is MaintenanceException -> emitState(StreamState.Maintenance)
            is UpdateRequiredException -> emitState(StreamState.UpdateRequired)
            is OfflineException, is ConnectionTimeoutException -> emitState(StreamState.Offline)
            is GenericForbiddenException -> emitState(StreamState.GenericForbidden(error.code))
            is ForbiddenException -> emitState(StreamState.Forbidden(error.description, error.code))
            else -> {
                emitState(StreamState.Unknown)
                // Only errors that match no branch reach the base handler; known errors end with
                // their emitted state.
                super.handleError(error)
            }
        }
    }

    /**
     * Subclasses can call this to report states through the same callback.
     */
    protected fun emitState(state: StreamState) {
        stateChangeCallback?.invoke(state)
    }
}
