package net.zenvatra.novaplus.base.screens.seasonselection.model

import android.os.Parcelable

/**
 * An item of the item selection screen: shown by its name, returned to the caller whole.
 */
interface SelectableItem : Parcelable {
    val id: String
    val name: String
    val isSelected: Boolean
}
