/*
 * Keeps a list of HTTP interceptors and builds HttpRequestImpl objects that carry that list.
 * Interceptors are added and removed through the Network interface. createInterceptableRequest
 * passes its arguments through unchanged, together with the list.
 */
package com.valsafen.android.internal.network

import com.valsafen.android.api.network.Network
import com.valsafen.android.api.network.http.HTTPInterceptor
import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import com.valsafen.android.internal.http.HttpRequestImpl
import java.net.URL

public class NetworkImpl: Network {
    /**
     * Keeps insertion order; add does not check for duplicates, so one interceptor can appear more
     * than once.
     */
    private val interceptors: ArrayList<HTTPInterceptor> = ArrayList();

    override fun addHTTPInterceptor(interceptor: HTTPInterceptor) {
        interceptors.add(interceptor)
    }

    override fun removeHTTPInterceptor(interceptor: HTTPInterceptor) {
        // ArrayList.remove drops only the first equal entry and does nothing if none matches.
        interceptors.remove(interceptor)
    }

    public fun createInterceptableRequest(
        method: String,
        url: URL,
        headers: Map<String, String>,
        body: ByteArray? = null,
        type:  RequestType = RequestType.UNKNOWN,
        subType: RequestSubType = RequestSubType.UNKNOWN,
        mediaType: RequestMediaType = RequestMediaType.UNKNOWN,
        responseType: ResponseType = ResponseType.UNKNOWN,
        connectTimeout: Int = 30000,
        readTimeout: Int = 30000,
    ): HttpRequestImpl {
        // The list object itself is passed and no copy is made here.
        return HttpRequestImpl(method, url, headers, body, type, subType, mediaType, responseType, connectTimeout, readTimeout, interceptors)
    }
}
