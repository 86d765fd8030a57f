/*
 * Subtitle track entry that keeps only the language of a media3 Format, on top of a TrackStream
 * built with 0 as its third argument, and carries it through Parcel and value equality.
 */
package com.evnorix.ottplayer.offline.model.stream

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.Format
import androidx.media3.common.StreamKey

class SubtitlesStream : TrackStream {
    val language: String

    constructor(id: Int, streamKey: StreamKey, format: Format) : super(id, streamKey, 0) {
        // A missing language is stored as an empty string, so the field is never null and the
        // parcel always holds a string.
        language = format.language.orEmpty()
    }

    constructor(parcel: Parcel) : super(parcel) {
        language = parcel.readString()!!
    }

    /**
     * Equality and hashing look only at the language, so two subtitle streams with different ids
     * but the same language compare equal.
     */
    override fun hashCode(): Int = language.hashCode()

    override fun toString(): String {
        val builder = StringBuilder("SubtitlesStream(")
        return builder.append(language ?: "?", ')').toString()
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is SubtitlesStream -> false
            else -> language == other.language
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(language)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubtitlesStream> {
            override fun createFromParcel(source: Parcel) = SubtitlesStream(source)

            override fun newArray(size: Int): Array<SubtitlesStream?> = arrayOfNulls(size)
        }
    }
}
