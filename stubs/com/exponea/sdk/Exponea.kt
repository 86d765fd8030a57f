// Stand-in for the marketing platform's SDK (not served): no platform is reached, so it handles
// none of the app's push messages and keeps no push token.
package com.exponea.sdk

import android.app.NotificationManager
import android.content.Context

object Exponea {
    fun handleRemoteMessage(context: Context, data: Map<String, String>?, manager: NotificationManager): Boolean = false

    fun handleNewToken(context: Context, token: String) {}
}
