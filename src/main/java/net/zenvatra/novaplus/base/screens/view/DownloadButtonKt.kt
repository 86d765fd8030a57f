/*
 * Lets Anko layouts declare a DownloadButton inline, running init on the new view.
 */
package net.zenvatra.novaplus.base.screens.view

import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.downloadButton(init: DownloadButton.() -> Unit = {}): DownloadButton =
    ankoView({ DownloadButton(it) }, 0, init)
