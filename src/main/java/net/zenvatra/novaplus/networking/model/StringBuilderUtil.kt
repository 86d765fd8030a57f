package net.zenvatra.novaplus.networking.model

internal object StringBuilderUtil {

    /**
     * Builds a string from [value] using a builder with the given initial [capacity].
     */
    @JvmStatic
    fun buildString(capacity: Int, value: String, valueName: String): String {
        // Returns value unchanged, since capacity only presizes the builder; a negative capacity
        // throws.
        return StringBuilder(capacity).append(value).toString()
    }
}
