package net.zenvatra.novaplus.base.utils

import android.content.Intent

object ShareHelper {
    /** The system's chooser of apps that share the title and its address as text. */
    fun createShareIntent(url: String, title: String): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, url),
        title,
    )
}
