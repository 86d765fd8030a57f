package com.evnorix.ottplayer.utils.extensions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holds a nullable long in a [android.os.Bundle].
 */
@Parcelize
class LongBox(val value: Long?) : Parcelable
