/*
 * Parcel helpers that write nullable values as plain primitives, with a reserved sentinel value
 * standing for null, and that pick the typed Parcelable and Serializable reads on newer API
 * levels. Each writeX pairs with a readX, and values must be read back in the same order they were
 * written.
 */
package com.evnorix.ottplayer.utils.extensions

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Long.MIN_VALUE marks null, so a Date at exactly that time reads back as null.
 */
fun Parcel.readDate(): Date? = readLong().let { if (it == Long.MIN_VALUE) null else Date(it) }

/**
 * The value is stored as its ordinal, with -1 for null. Reordering the enum's constants between a
 * write and a read therefore yields a different constant.
 */
inline fun <reified T : Enum<T>> Parcel.readEnum(): T? = readInt().let { if (it < 0) null else enumValues<T>()[it] }

/**
 * -1 means null and 0 means false. Any other value means true, which covers the 1 that
 * writeBoolean writes.
 */
fun Parcel.readNullableBoolean(): Boolean? = readInt().let { if (it == -1) null else it != 0 }

fun Parcel.readInteger(): Int? = readInt().let { if (it == Int.MIN_VALUE) null else it }

fun Parcel.readNullableLong(): Long? = readLong().let { if (it == Long.MIN_VALUE) null else it }

/**
 * On API 33 and later the typed overload is used. Older versions use the deprecated call that
 * takes only a class loader.
 */
inline fun <reified T : Parcelable> Parcel.readParcelable(): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) readParcelable(T::class.java.classLoader,
        T::class.java) else @Suppress("DEPRECATION") readParcelable(T::class.java.classLoader)
}

inline fun <reified T : Parcelable> Parcel.readParcelableArray(): Array<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) readParcelableArray(T::class.java.classLoader,
        T::class.java) else @Suppress("DEPRECATION") readParcelableArray(T::class.java.classLoader)?.map { it as T }?.toTypedArray()
}

inline fun <reified T> Parcel.readSerializableValue(): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) readSerializable(T::class.java.classLoader,
        T::class.java) else @Suppress("DEPRECATION") readSerializable() as T?
}

/**
 * Loads the raw bytes, then rewinds to position 0. Without the rewind, the next read would start
 * at the end of the data.
 */
fun Parcel.unmarshallBytes(data: ByteArray) = unmarshall(data, 0, data.size).also { setDataPosition(0) }

fun Parcel.writeDate(date: Date?) = writeLong(date?.time ?: Long.MIN_VALUE)

inline fun <reified T : Enum<T>> Parcel.writeEnum(value: T?) = writeInt(value?.ordinal ?: -1)

fun Parcel.writeBoolean(value: Boolean?) = writeInt(if (value == null) -1 else if (value) 1 else 0)

/**
 * Int.MIN_VALUE stands for null, so that number itself reads back as null.
 */
fun Parcel.writeInteger(value: Int?) = writeInt(value ?: Int.MIN_VALUE)

fun Parcel.writeLong(value: Long?) = writeLong(value ?: Long.MIN_VALUE)

fun Parcel.writeParcelable(parcelable: Parcelable?) = writeParcelable(parcelable, 0)

fun <T : Parcelable> Parcel.writeParcelableArray(parcelables: Array<T>) = writeParcelableArray(parcelables, 0)
