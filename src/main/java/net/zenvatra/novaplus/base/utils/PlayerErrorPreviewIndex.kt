package net.zenvatra.novaplus.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The web router: hands the address to the browser.
 */
class PlayerErrorPreviewIndex : WebRouter {
    override fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
