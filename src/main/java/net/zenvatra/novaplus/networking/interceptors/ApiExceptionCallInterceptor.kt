/*
 * Puts an ExceptionMappingCall in the adapter chain in place of the call that chain.b() returns.
 */
package net.zenvatra.novaplus.networking.interceptors

import cz.alrenex.retrofitadapter.chain.a
import cz.alrenex.retrofitadapter.interceptor.b
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import retrofit2.Call

/**
 * Wraps each call so that its exceptions are converted by [apiExceptionMapper]
 */
class ApiExceptionCallInterceptor(private val apiExceptionMapper: ExceptionMapper) : b {

    override fun a(chain: a): Call<*> {
        return chain.a(
            ExceptionMappingCall(
                chain.b() as Call<Any>,
                apiExceptionMapper
            )
        )
    }
}
