/*
 * Runs one HTTP request over HttpURLConnection on the IO dispatcher, with optional interceptors
 * before and after, and streams the response body as a Flow of byte chunks. open() may run once
 * per instance. It applies the request interceptors, then either returns a response preset through
 * update() or calls openConnection and createResponse. createResponse writes the body, follows up
 * to two 307 redirects and passes the stream to readBody. readBody starts a background job that
 * fills a shared buffer, and close() cancels that job. Every step shares the connection field so
 * it can disconnect the current socket on failure or at the end.
 */
package com.valsafen.android.internal.http

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valsafen.android.api.network.http.CompleteHTTPResponse
import com.valsafen.android.api.network.http.HTTPInterceptor
import com.valsafen.android.api.network.http.HTTPRequest
import com.valsafen.android.api.network.http.RequestMediaType
import com.valsafen.android.api.network.http.RequestSubType
import com.valsafen.android.api.network.http.RequestType
import com.valsafen.android.api.network.http.ResponseType
import com.valsafen.android.internal.helpers.Logger
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Timeouts are milliseconds handed to HttpURLConnection, so 30000 is 30 s. A null or empty
 * interceptors list skips both interceptor passes in open().
 */
internal class HttpRequestImpl(override var method: String,
                               override var url: URL,
                               override var headers: Map<String, String>,
                               override var body: ByteArray? = null,

                               override val type: RequestType = RequestType.UNKNOWN,
                               override val subType: RequestSubType = RequestSubType.UNKNOWN,
                               override val mediaType: RequestMediaType = RequestMediaType.UNKNOWN,
                               override val responseType: ResponseType = ResponseType.UNKNOWN,
                               override var connectTimeout: Int = 30000,
                               override var readTimeout: Int = 30000,

                               private val interceptors: ArrayList<HTTPInterceptor>? = null): HTTPRequest{

    /**
     * Set by the first open() and never reset, so a second open() on the same instance throws.
     */
    private var opened = false
    /**
     * Counts followed 307 redirects; because the check is < 2, a third 307 is returned as an
     * ordinary response.
     */
    private var numberOfRedirections = 0

    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Response preset by update(); when non-null, open() returns it without connecting.
     */
    private var response: HTTPResponseImpl? = null

    /**
     * The body-reading job from the latest readBody call, kept so close() can cancel it.
     */
    private var runningRequestJob: Job? = null
    internal var connection: HttpURLConnection? = null

    /**
     * Replaces the request fields in place. A given response is wrapped so its body becomes a
     * one-element flow, and passing null clears any earlier preset.
     */
    fun update(method: String,
               url: URL,
               headers: Map<String, String>,
               body: ByteArray? = null,
               response: CompleteHTTPResponse? = null,


               connectTimeout: Int,
               readTimeout: Int) {
        this.method = method
        this.url = url
        this.headers = headers
        this.body = body

        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout

        this.response = response?.let {
            HTTPResponseImpl(it.request, it.url, it.headers, it.status, it.statusText, flowOf(it.body))
        }
    }


    /**
     * Cancels only the body reader, whose finally block then disconnects; before readBody has run
     * this does nothing.
     */
    fun close(cause: String? = null) {
        runningRequestJob?.cancel("request closed with cause: $cause")
    }


    /**
     * The protocol check ignores case, so "HTTP" also matches.
     */
    val isHttp: Boolean
        get() = url.protocol.equals("http",  true)

    val isHttps: Boolean
        get() = url.protocol.equals("https",  true)


   suspend fun open(): HTTPResponseImpl? {
        // Runs in ioScope rather than the caller's scope; the caller suspends on await, which
        // rethrows any exception from inside.
        return ioScope.async {
            if (opened) {
                throw IllegalStateException("Request is already opened")
            }

            opened = true
            if (!interceptors.isNullOrEmpty()) {
                // Interceptors edit a copy, and finish writes the edits back into this request
                // before the connection is opened, so changed url or headers take effect.
                val interceptableRequest = createInterceptableRequest()
                interceptors.forEach { interceptor -> interceptor.onRequest(interceptableRequest) }
                interceptableRequest.finish(this@HttpRequestImpl)
                Logger.logVerbose("THEO_HTTP", "Opening [$method] connection to [$url] - headers: $headers")
            }

            // A preset response bypasses openConnection, so no network call is made.
            val response = this@HttpRequestImpl.response ?: createResponse(openConnection())


            val _interceptors = interceptors
            // Without interceptors the raw response is returned directly.
            if (_interceptors.isNullOrEmpty()) {
                return@async response
            }


            // If a response interceptor throws, the socket is dropped before the exception reaches
            // the caller.
            try {
                val interceptableResponse = response.toInterceptable()
                _interceptors.forEach { it.onResponse(interceptableResponse) }
                return@async interceptableResponse.finish()
            }
            catch (e: Exception) {
                connection?.disconnect()
                throw e
            }
        }.await()
    }

    /**
     * The body must be written before headerFields is read, because reading headers sends the
     * request. Only POST and PUT write it, matching the doOutput rule in openConnection.
     */
    internal suspend fun createResponse(connection: HttpURLConnection): HTTPResponseImpl {
        if (method == "POST" || method == "PUT") {
            body?.let { connection.outputStream.write(it) }
        }


        val rawHeaders = connection.headerFields
        val headers = flattenHeaderFields(rawHeaders)

        // Redirection

        handleRedirectionIfNeeded(headers)?.let {
            return it
        }

        val url = connection.url
        val status = connection.responseCode
        val statusText = connection.responseMessage
        // errorStream is non-null for error statuses that carry a body, and for those statuses
        // inputStream would throw.
        val inputStream =  connection.errorStream ?: connection.inputStream
        val body = readBody(inputStream)
        // The body is a lazy flow, so this returns while reading is still under way.
        return HTTPResponseImpl(this, url, headers, status, statusText, body)
    }


    suspend fun handleRedirectionIfNeeded(headers: Map<String,String>): HTTPResponseImpl? {
        if (connection!!.responseCode == 307) {
            if (numberOfRedirections < 2) {
                headers["Location"]?.let { location ->
                    Logger.logVerbose("THEO_HTTP", "Received status code [307], with redirection URL to [$location]")
                    numberOfRedirections++
                    url = URL(url, location)
                    connection?.disconnect()
                    return createResponse(openConnection())
                }
            }
        }
        return null
    }


    /**
     * runInterruptible lets coroutine cancellation interrupt the blocking connect.
     */
    internal suspend fun openConnection(): HttpURLConnection {
        try {
            return runInterruptible {
                // The Firebase Performance wrapper adds network timing to the connection.
                val instrumentedConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                val configuredConnection = configureConnection(instrumentedConnection)

                configuredConnection.requestMethod = method
                configuredConnection.useCaches = true
                configuredConnection.connectTimeout = this@HttpRequestImpl.connectTimeout
                configuredConnection.readTimeout = this@HttpRequestImpl.readTimeout
                configuredConnection.instanceFollowRedirects = true
                // doOutput is set only when there is a body to send.
                if ((method == "POST" || method == "PUT") && body != null) {
                    configuredConnection.doOutput = true
                }

                headers.forEach {
                    configuredConnection.addRequestProperty(it.key, it.value)
                }

                // Assigned before connect() so the catch below can disconnect a half-opened
                // connection.
                connection = configuredConnection
                configuredConnection.connect()

                return@runInterruptible configuredConnection

            }
        }
        catch (e: Exception) {
            connection?.disconnect()
            throw e
        }

    }


    /**
     * Works as a producer and consumer. The job writes chunks into buffer under the lock and
     * signals the conflated channel, and the flow drains the whole buffer each time. Several
     * signals collapse into one, which loses nothing because each drain takes all buffered bytes.
     */
    private fun readBody(stream: InputStream): Flow<ByteArray> {
        val buffer = ByteArrayOutputStream()
        val bufferLock = Mutex()
        val readerChannel = Channel<Unit>(Channel.CONFLATED)

        runningRequestJob = ioScope.launch {
            try {
                try {
                    stream.use { inputStream ->
                        ensureActive()
                        // 2 shl 15 gives a 65536-byte read buffer.
                        val tmp = ByteArray(2 shl 15)
                        var len = inputStream.read(tmp)
                        while (len >= 0) {
                            ensureActive()
                            bufferLock.withLock {
                                buffer.write(tmp, 0, len)
                            }
                            readerChannel.trySend(Unit)
                            len = inputStream.read(tmp)
                        }
                        ensureActive()
                        // A normal close makes receive throw ClosedReceiveChannelException once
                        // waiting ends, which finishes the flow without error.
                        readerChannel.close()
                    }
                }
                catch (e: Exception) {
                    // Closing with the cause makes the collector's receive rethrow it.
                    readerChannel.close(e)
                }
            }
            finally {
                // Disconnects on every ending, including cancellation.
                connection?.disconnect()
            }
        }
        return flow {
            try {
                // The lock is held only while draining and released in finally, so the producer
                // can write between drains.
                bufferLock.lock()
                while (true) {
                    val data =
                        try {
                            val tmp = buffer.toByteArray()
                            buffer.reset()
                            tmp
                        } finally {
                            bufferLock.unlock()
                        }
                    // Empty data means nothing new has arrived, so the collector waits for a
                    // signal and then drains again; bytes written before the channel closed are
                    // still emitted.
                    if (data.isNotEmpty()) {
                        emit(data)
                    } else {
                        readerChannel.receive()
                    }
                    bufferLock.lock()
                }
            }
            catch (e: ClosedReceiveChannelException) {
                // close() here is the request's close, which cancels the reader; the flow then
                // completes normally.
                close()
            }
            catch (t: Throwable) {
                // On collector cancellation or any other error, the reader is stopped and the
                // error is rethrown.
                close()
                throw t
            }
        }
    }

    private fun configureConnection(connection: URLConnection): HttpURLConnection {
        val httpUrlConnection = connection as HttpURLConnection
        // The shared SSL socket factory is applied only when the holder returns one, while the
        // hostname verifier is always set for https.
        if (isHttps) {
            val httpsURLConnection = httpUrlConnection as HttpsURLConnection
            val sharedInstance = SslContextHolder.getSharedInstance(null)
            if (sharedInstance != null) {
                httpsURLConnection.sslSocketFactory = sharedInstance.socketFactory
            }
            httpsURLConnection.hostnameVerifier = HostNameVerifiers.hostNameVerifier
            return httpsURLConnection
        } else if (isHttp) {
            return httpUrlConnection

        }
        else {
            throw IllegalArgumentException("Unsupported protocol [${url.protocol}], Only Http(s) is supported.")
        }
    }


    private fun createInterceptableRequest(): InterceptableHTTPRequestImpl {
        return InterceptableHTTPRequestImpl(
                method, url, headers, body,
                type, subType, mediaType, responseType,
                connectTimeout, readTimeout)
    }

    /**
     * Joins multiple values with a bare comma, so ["a","b"] becomes "a,b".
     */
    private fun flattenHeaderFields(headers: Map<String, List<String>>): Map<String, String> {
        val flattenedHeaders = HashMap<String, String>()
        headers.forEach { flattenedHeaders[it.key] = it.value.fold(StringBuilder()) { acc, next ->
                acc.apply {
                    if (this.isNotEmpty()) {
                        append(',')
                    }
                    append(next)
                }
            }.toString()
        }
        return flattenedHeaders
    }


}
