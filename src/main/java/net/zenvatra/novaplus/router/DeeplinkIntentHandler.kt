/*
 * Builds the Intent that opens a DeepLink by taking RouterActivity's deeplink intent and adding
 * task flags.
 */
package net.zenvatra.novaplus.router

import android.content.Context
import android.content.Intent
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.navigation.DeepLinkIntentFactory

class DeeplinkIntentHandler : DeepLinkIntentFactory {

    override fun createDeepLinkIntent(context: Context, deepLink: DeepLink): Intent {

        // NEW_TASK lets a non-Activity context start it, and with CLEAR_TASK the existing task is
        // cleared first, making RouterActivity the new root.
        return RouterActivity.getDeeplinkIntent(context, deepLink).also {
            intent ->

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }
}
