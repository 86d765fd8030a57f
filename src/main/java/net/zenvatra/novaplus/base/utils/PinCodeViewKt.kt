package net.zenvatra.novaplus.base.utils

import android.view.ViewManager
import net.zenvatra.novaplus.base.screens.view.PinView
import org.jetbrains.anko.custom.ankoView

/** Adds a PIN field. */
fun ViewManager.pinCodeView(): PinView = ankoView({ PinView(it) }, 0) {}
