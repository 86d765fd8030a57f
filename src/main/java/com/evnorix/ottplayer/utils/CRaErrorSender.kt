/*
 * Builds and uploads a JSON diagnostic report when a playback failure is caused by a MediaCodec
 * crypto error. sendError filters the exception and collects the names of MediaStream sources. It
 * also reads DRM metrics from the shared mediaDrm field, then hands everything to
 * ErrorUploadAction on a background thread. That action serializes the report and posts it through
 * HttpHelper.connectWithRetry, with JsonBodyWriter writing the request body. Upload failures are
 * swallowed, so callers get no result or error back.
 */
package com.evnorix.ottplayer.utils

import android.content.Context
import android.media.MediaCodec
import android.os.Build
import android.util.Base64
import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.ExoMediaDrm
import com.evnorix.ottplayer.model.MediaSource2
import com.evnorix.ottplayer.utils.extensions.getVersionName
import com.evnorix.ottplayer.utils.extensions.startBackgroundThread
import org.json.JSONArray
import org.json.JSONObject
import java.io.OutputStream

/**
 * Reports DRM crypto errors, only supported on API 31 and higher. Below API 31 this method can be called, but the function will do nothing.
 */
object CRaErrorSender {
  /**
   * Read during sendError; while it is null, reports carry a placeholder instead of metrics.
   */
  @OptIn(UnstableApi::class)
  var mediaDrm: ExoMediaDrm? = null

  private const val REPORT_URL = "https://reports.example/lc/hit.php"

  @OptIn(UnstableApi::class)
  fun sendError(context: Context, streams: Collection<MediaSource2>?, exception: PlaybackException) {
    // Any other cause, including a null cause, ends the call without a report.
    val cra = exception.cause as? MediaCodec.CryptoException ?: return
    val exceptionName = cra.toString()

    if (streams == null) return

    val urls = mutableListOf<String>()
    streams.forEach { stream ->
      if (stream is MediaSource2.MediaStream) {
        urls.add(stream.name)
      }
    }

    // The property bytes are Base64-encoded with default flags, which insert line breaks; a null
    // mediaDrm yields the fixed placeholder text instead.
    @OptIn(UnstableApi::class)
    val metricsBase64 = mediaDrm
      ?.let { Base64.encodeToString(it.getPropertyByteArray("metrics"), Base64.DEFAULT) }
      .let { it ?: "unavailable metrics" }

    // The URL list and strings are gathered on the caller's thread at every API level, but the
    // upload thread is only started from API 31.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      startBackgroundThread("CRaErrorSender", ErrorUploadAction(context, urls, exceptionName, metricsBase64))
    }
  }

  @RequiresApi(Build.VERSION_CODES.S)
  private class ErrorUploadAction(
      private val context: Context,
      private val contentUrls: List<String>,
      private val exceptionName: String,
      private val base64MediaDrmMetrics: String
  ) : (Thread) -> Unit {

    override fun invoke(thread: Thread) {
      sendReport(thread)
    }

    private fun sendReport(thread: Thread) {
      val report = JSONObject()
          .put("timestamp", System.currentTimeMillis())
          .put("deviceModel", Build.MODEL)
          .put("osVersion", Build.VERSION.SDK_INT)
          .put("playerVersion", "1.30.0")
          .put("appVersion", context.getVersionName())
          .put("contentUrls", toJsonArray(contentUrls))
          .put("exception", exceptionName)
          .put("mediaDrmMetrics", base64MediaDrmMetrics)

      try {
        // The returned connection is disconnected at once, and the response body is never read
        // here.
        HttpHelper.connectWithRetry(
            REPORT_URL,
            listOf("Content-Type" to "application/json"),
            "POST", JsonBodyWriter(report)).disconnect()
      } catch (e: Exception) {
        // ignore
      }
    }
  }

  private class JsonBodyWriter(private val json: JSONObject) : (OutputStream) -> Unit {
    override fun invoke(output: OutputStream) {
      json.toString().toByteArray().let { data ->
        output.write(data)
      }
    }
  }

  private fun toJsonArray(strings: List<String>): JSONArray = JSONArray().apply {
    strings.forEach {
      put(it)
    }
  }

}
