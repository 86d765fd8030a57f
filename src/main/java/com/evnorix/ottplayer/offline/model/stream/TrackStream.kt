/*
 * Base for parcelable track selections holding a renderer index, a Media3 StreamKey and a mutable
 * manifest index. Subclasses restore themselves through the parcel constructor, which must read
 * values in the order writeToParcel writes them: int, StreamKey, int.
 */
package com.evnorix.ottplayer.offline.model.stream

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.StreamKey

abstract class TrackStream protected constructor(
    internal val rendererIndex: Int,
    internal val streamKey: StreamKey,
    internal var manifestIndex: Int = 0
) : Parcelable {

    protected constructor(parcel: Parcel) : this(
        parcel.readInt(),
        readStreamKey(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rendererIndex)
        parcel.writeParcelable(streamKey, flags)
        parcel.writeInt(manifestIndex)
    }
}

/**
 * Uses the class-checked readParcelable overload on API 33 and later and the older overload below
 * that. A null read fails at the !! with a NullPointerException.
 */
private fun readStreamKey(parcel: Parcel): StreamKey {
    val streamKey: StreamKey? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        parcel.readParcelable(
            StreamKey::class.java.classLoader, StreamKey::class.java
        )
    } else {
        parcel.readParcelable(StreamKey::class.java.classLoader)
    }
    return streamKey!!
}
