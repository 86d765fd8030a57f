/*
 * Suspends until the flow completes, joining every chunk in order into one array; an empty flow
 * yields an empty array.
 */
package com.valsafen.android.internal.http

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.Flow

suspend fun flowToByteArray(flow: Flow<ByteArray>): ByteArray {
    val output = ByteArrayOutputStream()
    flow.collect { chunk ->
        output.write(chunk)
    }
    return output.toByteArray()
}
