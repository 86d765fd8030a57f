package net.zenvatra.novaplus.utils

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import com.google.firebase.FirebaseApp

/**
 * The start-up steps that the manifest's providers take on a device, done by the app itself so that
 * they have run wherever it starts; each does nothing when its part is already up.
 */
class StartupInitializer(private val context: Context) {

    /**
     * Follows whether the app is in the foreground (the process lifecycle) from the start.
     */
    fun initForegroundMode(application: Application) {
        AppInitializer.getInstance(application).initializeComponent(ProcessLifecycleInitializer::class.java)
    }

    /**
     * The crash reports and analytics: the Firebase app from the project's resource values.
     */
    fun initCAManager() {
        FirebaseApp.initializeApp(context)
    }
}
