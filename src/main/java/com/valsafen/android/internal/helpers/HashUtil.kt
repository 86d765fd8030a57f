/*
 * Returns the lowercase hex MD5 of a string's UTF-8 bytes, or the string itself if MD5 is
 * unavailable.
 */
package com.valsafen.android.internal.helpers

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object HashUtil {

	fun md5(key: String): String {
		try {
			val hash = MessageDigest.getInstance("MD5").digest(key.toByteArray(StandardCharsets.UTF_8))
			val hash2 = StringBuilder()
			for (b in hash) {
				var tmp = Integer.toHexString(0xFF and b.toInt())
				// Pads single hex digits, e.g. byte 0x0A becomes "0a", which gives a 32-character
				// result.
				while (tmp.length < 2) {
					tmp = "0" + tmp
				}
				hash2.append(tmp)
			}
			return hash2.toString()
		} catch (e: NoSuchAlgorithmException) {
			/* Ignore. Should always be supported. */
		}
		return key
	}
}
