/*
 * Holds a request that interceptors may edit, or answer with a ready response, until finish locks
 * it. Every setter and respondWith check the lock, so once finish has run, further changes throw
 * IllegalStateException. finish passes the current field values and any chosen response to
 * HttpRequestImpl.update, and it may run only once per instance.
 */
package com.valsafen.android.internal.http

import com.valsafen.android.api.network.http.CompleteHTTPResponse
import com.valsafen.android.api.network.http.InterceptableHTTPRequest
import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import java.net.URL

class InterceptableHTTPRequestImpl(
    method: String,
    url: URL,
    headers: Map<String, String>,
    body: ByteArray? = null,
    override val type:  RequestType = RequestType.UNKNOWN,
    override val subType: RequestSubType = RequestSubType.UNKNOWN,
    override val mediaType: RequestMediaType = RequestMediaType.UNKNOWN,
    override val responseType: ResponseType = ResponseType.UNKNOWN,
    connectTimeout: Int = 30000,
    readTimeout: Int = 30000,
): InterceptableHTTPRequest {
    override var method: String = method
        set(value) {
            checkNotLocked()
            field = value
        }
    override var url: URL = url
        set(value) {
            checkNotLocked()
            field = value
        }
    override var headers: Map<String, String> = headers
        set(value) {
            checkNotLocked()
            field = value
        }
    override var body: ByteArray? = body
        set(value) {
            checkNotLocked()
            field = value
        }
    override var connectTimeout: Int = connectTimeout
        set(value) {
            checkNotLocked()
            field = value
        }
    override var readTimeout: Int = readTimeout
        set(value) {
            checkNotLocked()
            field = value
        }
    /**
     * Set only by finish and never cleared, so the request can be edited until finish runs and
     * never after.
     */
    private var locked = false
    /**
     * Stays null unless respondWith is called; it is handed to update as it stands.
     */
    private var response: CompleteHTTPResponse? = null

    fun checkNotLocked() {
        check(locked.not()) { "Cannot modify request after request interceptor has returned" }
    }

    override fun respondWith(response: CompleteHTTPResponse) {
        checkNotLocked()
        // A later call replaces an earlier response, so the last call made before finish decides
        // which response is used.
        this.response = response
    }

    internal fun finish(request: HttpRequestImpl) {
        // Checked before the flag is set, so a second finish fails with this message rather than
        // the setter message.
        check(locked.not()) { "Request has already been consumed" }
        locked = true
        request.update(method, url, headers, body, response, connectTimeout, readTimeout)
    }
}
