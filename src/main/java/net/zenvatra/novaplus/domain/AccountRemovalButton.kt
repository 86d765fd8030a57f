/*
 * Immutable holder of three strings that can be passed as a Parcel or Java-serialized.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the three constructor properties.
 */
@Parcelize
data class AccountRemovalButton(
    val title: String,
    val description: String,
    val buttonText: String
) : Parcelable, Serializable
