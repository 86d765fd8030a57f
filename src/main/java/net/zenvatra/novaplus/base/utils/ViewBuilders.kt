package net.zenvatra.novaplus.base.utils

import android.view.ViewManager
import androidx.appcompat.widget.AppCompatImageView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.appCompatImageView(init: AppCompatImageView.() -> Unit = {}): AppCompatImageView =
    ankoView({ AppCompatImageView(it) }, 0, init)
