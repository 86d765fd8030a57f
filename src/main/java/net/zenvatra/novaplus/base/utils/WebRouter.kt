package net.zenvatra.novaplus.base.utils

import android.content.Context

/**
 * Opens a web address outside the app.
 */
interface WebRouter {
    fun openUrl(context: Context, url: String)

    fun open(context: Context, url: String) = openUrl(context, url)
}
