/*
 * Builds a Parcelable.Creator from a single reading lambda, so a Parcelable type only supplies how
 * to read itself. newArray returns arrays filled with nulls.
 */
package com.evnorix.ottplayer.utils.extensions

import android.os.Parcel
import android.os.Parcelable

inline fun <reified T> createCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = create(source)
    override fun newArray(size: Int): Array<out T?> = arrayOfNulls(size)
}
