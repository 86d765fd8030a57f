package net.zenvatra.novaplus.networking.interceptors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.alrenex.retrofitadapter.interceptor.a
import okhttp3.RequestBody
import okio.Buffer
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * An implementation of a [Call] which logs network errors - http errors and exceptions.
 *
 * It's based on [cz.alrenex.retrofitadapter.interceptor.a].
 */
internal class LoggingCall<T>(
    private val call: Call<T>,
    private val userIdProvider: () -> String,
) :
    a<T, T>(call) {

    /**
     * @return new instance of LoggingCall because the OkHttp call can be executed only once
     */
    public override fun a(): Call<T> {
        return LoggingCall(call.clone(), userIdProvider)
    }

    /**
     * Sends a request asynchronously with logging of failures.
     *
     * @param callback the callback to notify of the response or failure
     */
    override fun b(callback: Callback<T>) {
        call.enqueue(
            object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    logFailure(call, t)
                    callback.onFailure(call, t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Non-2xx responses arrive here rather than in onFailure, so they are logged
                    // as an HttpException while the caller still gets the response.
                    if (!response.isSuccessful) {
                        logFailure(call, HttpException(response))
                    }

                    callback.onResponse(call, response)
                }
            },
        )
    }

    private fun <T> logFailure(call: Call<T>, t: Throwable) {
        // This is a plain substring match on the full URL, so any URL containing an entry, even in
        // its query, skips body logging.
        val requestLoggingAllowed = !noBodyLogEndpoints.any {
            call.request().url.toString().contains(it)
        }
        val crashlytics = FirebaseCrashlytics.getInstance().apply {
            setCustomKey("Method", call.request().method)
            setCustomKey("URL", call.request().url.toString())
            if (requestLoggingAllowed) {
                // A missing, empty or unreadable body is stored as an empty string.
                setCustomKey("Request body", call.request().body?.readRequestBody() ?: "")
            }
            setCustomKey("Message", t.message ?: "")
            setCustomKey("User ID", userIdProvider.invoke())
        }

        // Falls back to the class name, e.g. java.net.SocketTimeoutException, when the throwable
        // has no message.
        val exceptionMessage = t.message ?: t.javaClass.name

        val message = with(call.request()) {
            "${method} ${url}"
        }

        val exception = FirebaseBackendException(exceptionMessage, message)

        crashlytics.recordException(exception)
    }

    /**
     * Copies the body into a buffer and returns null for an empty body or an IOException while
     * writing.
     */
    private fun RequestBody.readRequestBody(): String? = try {
        val buffer = Buffer()
        writeTo(buffer)
        buffer.readUtf8().takeIf { it.isNotEmpty() }
    } catch (exception: IOException) {
        null
    }

    private companion object {
        /**
         * Endpoints for which not to log request body on errors.
         */
        val noBodyLogEndpoints = listOf("auth-sessions")
    }

    override fun timeout(): Timeout {
        return call.timeout()
    }
}
