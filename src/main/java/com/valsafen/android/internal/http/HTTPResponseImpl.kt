/*
 * Wraps a received HTTP response whose body arrives as a flow of byte chunks, and hands that flow
 * out at most once. Reading bodyAsFlow, calling getBody or calling toInterceptable each take the
 * body, so only one of them can succeed per response. Any later attempt throws
 * IllegalStateException.
 */
package com.valsafen.android.internal.http

import com.valsafen.android.api.network.http.HTTPRequest
import com.valsafen.android.api.network.http.HTTPResponse
import kotlinx.coroutines.flow.Flow
import java.net.URL

class HTTPResponseImpl(
    override val request: HTTPRequest,
    override val url: URL,
    override val headers: Map<String, String>,
    override val status: Int,
    override val statusText: String?,
    bodyFlow: Flow<ByteArray>,

): HTTPResponse {
    private var bodyFlow: Flow<ByteArray>? = bodyFlow

    // The body can only be consumed once.
    val  bodyAsFlow: Flow<ByteArray>
        get() {
            val flow = bodyFlow ?: throw IllegalStateException("Response body already consumed")
            // Clearing the field is what makes a second read fail.
            bodyFlow = null
            return flow
        }
    suspend fun getBody(): ByteArray  = flowToByteArray(bodyAsFlow);

    fun toInterceptable(): InterceptableHTTPResponse {
        return InterceptableHTTPResponse(request, url, headers.toMutableMap(), status, statusText, bodyAsFlow);
    }
}
