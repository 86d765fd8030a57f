/*
 * Audio track entry that adds the track language, taken from a media3 Format, to the bitrate-track
 * fields held by BitrateTrackStream. It carries the language through Parcel, equality, hashing and
 * toString.
 */
package com.evnorix.ottplayer.offline.model.stream

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.Format
import androidx.media3.common.StreamKey

class AudioStream : BitrateTrackStream {
    val language: String?

    constructor(id: Int, streamKey: StreamKey, format: Format) : super(id, streamKey, format) {
        language = format.language
    }

    /**
     * Reads the parent fields first and then the language, which mirrors the write order in
     * writeToParcel; the language may be null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        language = parcel.readString()
    }

    /**
     * Mixes the parent hash with the language hash; a null language contributes 0.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (language?.hashCode() ?: 0)

    override fun toString(): String {
        val builder = StringBuilder("AudioStream(")
        // Yields for example AudioStream(en, <parent text>), with ? in place of a null language.
        return super.toString().run { builder.append(language ?: "?", ", ", this, ')').toString() }
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is AudioStream -> false
            else -> super.equals(other) && language == other.language
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(language)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioStream> {
            override fun createFromParcel(source: Parcel) = AudioStream(source)

            override fun newArray(size: Int): Array<AudioStream?> = arrayOfNulls(size)
        }
    }
}
