package net.zenvatra.novaplus.player.screens.player

import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity

/**
 * Active l'affichage edge-to-edge avec la stratégie adaptée à la version d'Android.
 *
 * @see EdgeToEdgeStrategy.enable
 */
internal fun ComponentActivity.enableEdgeToEdge() {
    val decorView: View = window.decorView
    // API 26 and above use EdgeToEdgeApi26; older versions fall back to EdgeToEdgeBase.
    val edgeToEdgeStrategy: EdgeToEdgeStrategy = when {
        // [Build.VERSION_CODES.O]: API 26
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> EdgeToEdgeApi26()
        else -> EdgeToEdgeBase()
    }
    edgeToEdgeStrategy.enable(window = window, decorView = decorView)
}
