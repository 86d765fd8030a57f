/*
 * Supplies a per-session identifier kept in session storage, and posts report bodies over HTTP,
 * returning success as a boolean.
 */
package com.valsafen.android.internal.events

import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.internal.http.HttpRequestImpl
import java.io.IOException
import java.net.URL
import java.util.UUID

internal class AnalyticsReporterAPI {


    val sessionId: String
        get() {
            val storage = AppContextHelper.getSingleTon().sessionStorage
            // The ID is created on the first read and then stored, so later reads against the same
            // storage return the same UUID.
            var sessionId = storage.getProperty("sessionId")
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString()
                storage.setProperty("sessionId", sessionId)
            }
            return sessionId
        }

    public suspend fun sendReport(data: String, url: String): Boolean {
        try {
            val headers = hashMapOf(
                "Content-Type" to "application/x-www-form-urlencoded",
                "Accept" to "text"
            )
            val request = HttpRequestImpl("POST", URL(url), headers, data.toByteArray())
            val response = request.open()
            // The body is read but discarded, so only an IOException makes the result false,
            // including a MalformedURLException from URL(url).
            response.getBody()
        } catch (e: IOException) {
            return false;
        }
        return true;
    }
}
