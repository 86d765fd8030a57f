package com.evnorix.ottplayer.utils.extensions

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
