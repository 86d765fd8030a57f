package net.zenvatra.novaplus.domain.exception

/**
 * An error the backend reported: its message and title to show, its code and a link it gave.
 */
open class ApiException(
    val errorMessage: String? = null,
    val errorTitle: String? = null,
    val errorCode: String? = null,
    val url: String? = null,
) : Exception(errorMessage) {
    val title: String? get() = errorTitle
    val description: String? get() = errorMessage
}
