package net.zenvatra.novaplus.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A listing of a category: its title and the filters chosen at the start, option value by filter
 * name.
 */
@Parcelize
data class FilterSettings(val title: String, val filters: Map<String, String>) : Parcelable
