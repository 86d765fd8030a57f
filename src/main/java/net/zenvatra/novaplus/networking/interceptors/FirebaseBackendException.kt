package net.zenvatra.novaplus.networking.interceptors

/**
 * A failed backend call as the crash log records it: the failure's message and the request.
 */
class FirebaseBackendException(val exceptionMessage: String, message: String) : Exception("$message: $exceptionMessage")
