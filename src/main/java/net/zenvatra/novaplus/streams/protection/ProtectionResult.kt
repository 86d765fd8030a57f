package net.zenvatra.novaplus.streams.protection

/**
 * A play request's signature: the hash and the server time it was made for.
 */
data class ProtectionResult(val hash: String, val timestamp: String)
