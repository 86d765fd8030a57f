/*
 * Anko DSL builder, so layouts can create a PlayerDownloadButton inline and configure it in the
 * init block.
 */
package net.zenvatra.novaplus.player.screens.player.overlays

import android.view.ViewManager

import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.playerDownloadButton(init: (@AnkoViewDslMarker PlayerDownloadButton).() -> Unit = {}): PlayerDownloadButton =
        ankoView({ PlayerDownloadButton(it) }, theme = 0, init = init)
