package net.zenvatra.novaplus.player.cra.utils

import android.content.Context
import com.evnorix.ottplayer.offline.DownloadRegistry

/**
 * The player library's start: it keeps the application's context for the library's parts that
 * live longer than a screen.
 */
object CraPlayerSdk {
    lateinit var context: Context
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
        DownloadRegistry.initialize(context)
    }
}
