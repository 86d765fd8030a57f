package net.zenvatra.novaplus.base.utils

import android.view.Gravity
import android.view.View
import android.view.ContextThemeWrapper
import android.view.ViewManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.flexbox.FlexboxLayout
import io.github.ackeecz.extensions.anko.layout.c
import org.jetbrains.anko.internals.AnkoInternals
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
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

inline fun ViewManager.appTextView(init: TextView.() -> Unit = {}): TextView = ankoView({ TextView(it) }, 0) {
    applyDefaultStyle()
    init()
}

inline fun ViewManager.textViewCompat(init: AppCompatTextView.() -> Unit = {}): AppCompatTextView =
    ankoView({ AppCompatTextView(it) }, 0, init)

/** A text button of the primary style, its background set by the caller. */
inline fun ViewManager.primaryButton(init: TextView.() -> Unit = {}): TextView = ankoView({ TextView(it) }, 0) {
    applyContentBold()
    gravity = Gravity.CENTER
    isClickable = true
    init()
}

inline fun ViewManager.flexboxLayout(init: FlexboxLayout.() -> Unit = {}): FlexboxLayout = ankoView({ FlexboxLayout(it) }, 0, init)

inline fun ViewManager.imageView(@DrawableRes imageRes: Int = 0, init: ImageView.() -> Unit = {}): ImageView =
    ankoView({ ImageView(it) }, 0) {
        if (imageRes != 0) setImageResource(imageRes)
        init()
    }

/** An image that takes taps, its ripple drawn within its bounds. */
inline fun ViewManager.styledImageView(@DrawableRes imageRes: Int, init: ImageView.() -> Unit = {}): ImageView =
    imageView(imageRes) {
        isClickable = true
        init()
    }

/** An icon that shows and takes no taps. */
fun ViewManager.icon(@DrawableRes imageRes: Int): ImageView = imageView(imageRes)

/** Adds the layout's view here. */
fun ViewManager.addLayout(layout: c): View = layout.i().also { AnkoInternals.addView(this, it) }

fun ViewManager.addView(layout: c): View = addLayout(layout)

/**
 * A text field of the theme's style: init sets up its edit text, layoutInit the field around it.
 */
inline fun ViewManager.defaultTextInputLayout(
    init: TextInputEditText.() -> Unit = {},
    layoutInit: TextInputLayout.() -> Unit = {},
): TextInputLayout = ankoView({ TextInputLayout(it) }, 0) {
    addView(TextInputEditText(context).apply(init))
    layoutInit()
}

inline fun ViewManager.materialButton(@StringRes text: Int, init: MaterialButton.() -> Unit = {}): MaterialButton =
    ankoView({ MaterialButton(ContextThemeWrapper(it, com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)) }, 0) {
        setText(text)
        init()
    }
