/*
 * Signs a stream request by joining three configured salts, the content id and the current server
 * time into one string, then returning its MD5 hex digest together with the timestamp used in it.
 * Salts are read once at construction. The result is null when any salt is missing or blank, or
 * when reading the time or hashing throws.
 */
package net.zenvatra.novaplus.streams.protection

import net.zenvatra.novaplus.base.utils.ServerTimeProvider
import net.zenvatra.novaplus.networking.converters.Rfc3339ZonedDateTimeAdapter
import net.zenvatra.novaplus.streams.model.RequestData
import java.security.MessageDigest

class PlayerStreamProtectionProvider(
    private val salts: List<String>,
    private val serverTimeProvider: ServerTimeProvider
    ) {
    private val salt1: String? = salt(0)
    private val salt2: String? = salt(1)
    private val salt3: String? = salt(2)

    /**
     * Indexes past the list's end and blank strings both give null, so a list with fewer than
     * three usable salts turns protection off.
     */
    private fun salt(index: Int): String? {
        return salts.getOrNull(index).takeIf { !it.isNullOrBlank() }
    }

    private fun md5Hex(input: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
        return digest.toHex()
    }

    suspend fun provide(requestData: RequestData): ProtectionResult? {
        if (salt1 == null || salt2 == null || salt3 == null) return null
        return try {
            val now = serverTimeProvider.now()
            val timestamp = Rfc3339ZonedDateTimeAdapter.format2(now)
            ProtectionResult(
                md5Hex("$salt1 ${requestData.contentId}|plays|$salt2|$timestamp!$salt3"),
                timestamp
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, negative bytes included, so the 16-byte MD5
     * digest gives 32 characters.
     */
    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
