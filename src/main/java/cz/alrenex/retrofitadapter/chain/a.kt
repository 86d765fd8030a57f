package cz.alrenex.retrofitadapter.chain

import retrofit2.Call

/**
 * The position of a call in the interceptor chain: [annotations] of the service method, [a] hands
 * a call on to the next interceptor, [b] is the call so far.
 */
interface a {
    val annotations: List<Annotation>

    fun a(call: Call<*>): Call<*>

    fun b(): Call<*>
}
