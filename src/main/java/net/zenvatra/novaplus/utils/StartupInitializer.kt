package net.zenvatra.novaplus.utils

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.squareup.picasso.PicassoProvider

/**
 * The start-up steps that the manifest's providers take before the app on a device, taken by the
 * app itself so that they have run wherever it starts; a part that is already up is left as it is.
 */
class StartupInitializer(private val context: Context) {

    /**
     * The components of the startup provider: among them the process lifecycle, which tells the
     * app's foreground from its background, and WorkManager; and the image loader's provider, which
     * gives Picasso its context (the player's next-episode thumbnail).
     */
    fun initForegroundMode(application: Application) {
        listOf(InitializationProvider(), PicassoProvider()).forEach {
            it.attachInfo(application, application.packageManager.getProviderInfo(ComponentName(application, it.javaClass), 0))
        }
    }

    /**
     * The crash reports and analytics: the Firebase app from the project's resource values.
     */
    fun initCAManager() {
        FirebaseApp.initializeApp(context)
    }
}
