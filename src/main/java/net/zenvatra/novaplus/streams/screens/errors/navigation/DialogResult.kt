package net.zenvatra.novaplus.streams.screens.errors.navigation

import android.content.Intent

/** The result that the error sheet reports when it closes. */
data class DialogResult(val code: Int, val extra: Intent?)
