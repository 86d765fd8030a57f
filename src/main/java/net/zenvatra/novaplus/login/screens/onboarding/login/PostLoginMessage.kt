/*
 * The title and text that LoginRoute.Message carries; Parcelable, so a Bundle can hold it.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostLoginMessage(val title: String, val text: String) : Parcelable
