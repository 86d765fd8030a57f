package convivabridge

import android.content.Context
import android.os.Handler
import com.conviva.sdk.ConvivaVideoAnalytics

/**
 * One playback reported to the video analytics service. Its events run on [handler].
 */
class ConvivaSession(val context: Context?, private val handler: Handler) {
    internal var analytics: ConvivaVideoAnalytics? = null

    /** If the playback has been reported as requested. */
    internal var requested = false

    fun post(event: ConvivaEvent) {
        handler.post { ConvivaBridge.send(event) }
    }
}
