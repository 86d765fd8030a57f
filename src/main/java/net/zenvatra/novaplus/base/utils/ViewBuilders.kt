package net.zenvatra.novaplus.base.utils

import android.view.ViewManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.EpoxyRecyclerView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.appCompatImageView(init: AppCompatImageView.() -> Unit = {}): AppCompatImageView =
    ankoView({ AppCompatImageView(it) }, 0, init)

/** A text button of the secondary style: accent text on no background. */
inline fun ViewManager.secondaryButton(init: TextView.() -> Unit = {}): TextView = ankoView({ TextView(it) }, 0) {
    applyAccentMedium()
    isClickable = true
    init()
}

inline fun ViewManager.epoxyRecyclerView(init: EpoxyRecyclerView.() -> Unit = {}): EpoxyRecyclerView =
    ankoView({ EpoxyRecyclerView(it) }, 0, init)
