package net.zenvatra.novaplus.base.screens.navigation

import android.content.Intent

/** What a screen hands back to the one that opened it, as an activity result does. */
interface NavigationResult {
    val resultCode: Int
    val data: Intent?
}
