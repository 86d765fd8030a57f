package net.zenvatra.novaplus.base.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text given either as it is or as a string resource, resolved once a context is at hand.
 */
sealed class AndroidString {
    abstract fun resolve(context: Context): String

    data class Raw(val text: String) : AndroidString() {
        override fun resolve(context: Context) = text
    }

    data class Resource(@StringRes val resId: Int) : AndroidString() {
        override fun resolve(context: Context): String = context.getString(resId)
    }
}
