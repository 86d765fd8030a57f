/*
 * Resolves AndroidString values in Compose using the current context, and wraps plain strings as
 * raw values.
 */
package net.zenvatra.novaplus.base.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun AndroidString.resolve(): String {
    return resolve(LocalContext.current)
}

fun String.toAndroidString(): AndroidString = AndroidString.Raw(this)
