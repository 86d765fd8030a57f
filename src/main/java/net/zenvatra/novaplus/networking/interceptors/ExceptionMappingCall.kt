/*
 * Wraps a Retrofit call so its callback sees only successes directly: a 2xx response passes
 * through unchanged, while any other status or transport failure reaches onFailure as the mapper's
 * domain exception, with this wrapper reported as the call.
 */
package net.zenvatra.novaplus.networking.interceptors

import cz.alrenex.retrofitadapter.interceptor.a
import net.zenvatra.novaplus.networking.exception.ExceptionMapper
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * A call whose failures, and responses that are not successful, reach the caller as the
 * [mapper]'s domain exceptions.
 */
class ExceptionMappingCall(private val call: Call<Any>, private val mapper: ExceptionMapper) : a<Any, Any>(call) {

    /**
     * Wraps a clone of the inner call with the same mapper, since a Retrofit call can be executed
     * only once.
     */
    override fun a(): Call<Any> = ExceptionMappingCall(call.clone(), mapper)

    override fun b(callback: Callback<Any>) {
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    callback.onResponse(this@ExceptionMappingCall, response)
                } else {
                    callback.onFailure(this@ExceptionMappingCall, mapper.toDomainException(HttpException(response)))
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onFailure(this@ExceptionMappingCall, mapper.toDomainException(t))
            }
        })
    }

    override fun timeout(): Timeout = call.timeout()
}
