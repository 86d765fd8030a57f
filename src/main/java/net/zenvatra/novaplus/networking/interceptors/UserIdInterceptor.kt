package net.zenvatra.novaplus.networking.interceptors

import cz.alrenex.retrofitadapter.chain.a
import cz.alrenex.retrofitadapter.interceptor.b
import retrofit2.Call

/**
 * Wraps each call in a [LoggingCall], so failures are recorded with the user's id.
 */
class UserIdInterceptor(private val userIdProvider: () -> String) : b {
    override fun a(chain: a): Call<*> = chain.a(LoggingCall(chain.b() as Call<Any>, userIdProvider))
}
