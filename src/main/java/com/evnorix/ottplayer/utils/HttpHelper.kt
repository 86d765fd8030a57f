/*
 * Opens an HTTP connection with retries. Each attempt instruments the connection for Firebase
 * Performance, applies headers, timeouts and method, and optionally writes a body through the
 * output callback, then reads the status. A 5xx status retries at once, while other I/O errors
 * retry after a delay. The caller owns the returned connection and must disconnect it.
 */
package com.evnorix.ottplayer.utils

import android.os.Build
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.evnorix.ottplayer.utils.extensions.setHeaders
import com.evnorix.ottplayer.utils.extensions.setTimeouts
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import javax.net.ssl.HttpsURLConnection

internal object HttpHelper {
  private const val RETRY_COUNT = 10
  private const val RETRY_DELAY = 3000L
  const val CONNECT_TIMEOUT = 8000
  const val READ_TIMEOUT = 8000

  fun connectWithRetry(url: String, requestProperties: List<Pair<String, String>>,
                       requestMethod: String, output: ((OutputStream) -> Unit)? = null): HttpURLConnection {
    var exception: IOException? = null
    var wasCancelled = false

    // Up to RETRY_COUNT attempts; on the last attempt a 5xx response is returned rather than
    // retried.
    for (retry in 1..RETRY_COUNT) {
      var connection: HttpURLConnection? = null
      try {
        connection = URL(url).openConnection().let {
          FirebasePerfUrlConnection.instrument(it) as HttpURLConnection
        }

        connection.setHeaders(requestProperties)
        connection.setTimeouts(CONNECT_TIMEOUT, READ_TIMEOUT)
        connection.requestMethod = requestMethod

        if (connection is HttpsURLConnection && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
          connection.sslSocketFactory = TlsHelper.sslContext.socketFactory
        }

        if (output != null) {
          connection.doOutput = true
          output(connection.outputStream)
        }

        // Checked after the body is written, so an interrupt raised during the write becomes a
        // cancellation that ends the loop without sleeping.
        if (Thread.currentThread().isInterrupted) {
          wasCancelled = true
          throw IOException("Connection was canceled.")
        }

        // Server errors are retried right away, without waiting
        val shouldRetry = retry != RETRY_COUNT && connection.responseCode in 500..599

        if (!shouldRetry) {
          return connection
        }
        connection.disconnect()
      } catch (e: UnknownHostException) {
        throw e
      } catch (e: IOException) {
        exception = e
        connection?.disconnect()

        if (wasCancelled) {
          break
        } else try {
          // Ten attempts that all fail with I/O errors each wait 3000 ms, about 30 s in total,
          // before the last error is thrown.
          Thread.sleep(RETRY_DELAY)
        } catch (e: InterruptedException) {
          // Keep the interrupt flag and stop retrying.
          Thread.currentThread().interrupt()
          break
        }
      }
    }

    throw exception ?: IOException("Unable to establish connection.")
  }
}
