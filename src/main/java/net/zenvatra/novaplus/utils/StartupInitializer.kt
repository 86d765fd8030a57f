package net.zenvatra.novaplus.utils

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp

/**
 * The start-up steps that the manifest's providers take before the app on a device, taken by the
 * app itself so that they have run wherever it starts; a part that is already up is left as it is.
 */
class StartupInitializer(private val context: Context) {

    /**
     * The components of the startup provider: among them the process lifecycle, which tells the
     * app's foreground from its background, and WorkManager.
     */
    fun initForegroundMode(application: Application) {
        val provider = ComponentName(application, InitializationProvider::class.java)
        InitializationProvider().attachInfo(application, application.packageManager.getProviderInfo(provider, 0))
    }

    /**
     * The crash reports and analytics: the Firebase app from the project's resource values.
     */
    fun initCAManager() {
        FirebaseApp.initializeApp(context)
    }
}
