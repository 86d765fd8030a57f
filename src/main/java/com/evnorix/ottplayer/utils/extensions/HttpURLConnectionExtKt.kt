/*
 * Sets the request headers and the connect and read timeouts of an HttpURLConnection before it
 * connects.
 */
package com.evnorix.ottplayer.utils.extensions

import java.net.HttpURLConnection

/**
 * A later pair with the same name replaces an earlier one, as setRequestProperty does.
 */
internal fun HttpURLConnection.setHeaders(headers: List<Pair<String, String>>) {
    headers.forEach { (name, value) -> setRequestProperty(name, value) }
}

internal fun HttpURLConnection.setTimeouts(connectTimeout: Int, readTimeout: Int) {
    this.connectTimeout = connectTimeout
    this.readTimeout = readTimeout
}
