/*
 * Lets a list of interceptors wrap each Retrofit Call before a service method returns it. The
 * factory answers only for methods that return Call<T>. Its adapt method starts a Chain at index
 * 0, and each Chain.a passes the call to the interceptor at that index along with a chain one step
 * further on. Once past the last interceptor, the chain returns the call as it was handed in.
 */
package cz.alrenex.retrofitadapter

import cz.alrenex.retrofitadapter.chain.a
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapter factory: hands each Call of a service method through the [interceptors], in order,
 * each of which may wrap the call in another.
 */
class b(private vararg val interceptors: cz.alrenex.retrofitadapter.interceptor.b) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit ask the next adapter factory; this also happens for a raw
        // Call without a type argument.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Call<*>> {
            override fun responseType(): Type = responseType

            // The call is both the chain's current call and the argument to a, so with no
            // interceptors it comes back unchanged.
            override fun adapt(call: Call<Any>): Call<*> = Chain(annotations.toList(), 0, call).a(call)
        }
    }

    private inner class Chain(
        override val annotations: List<Annotation>,
        private val index: Int,
        private val call: Call<*>,
    ) : a {
        /**
         * With two interceptors, index 0 passes the call to interceptors[0] with a chain at 1. If
         * that interceptor calls chain.a(wrapped), interceptors[1] gets a chain at 2, whose a
         * returns whatever it is handed.
         */
        override fun a(call: Call<*>): Call<*> =
            if (index < interceptors.size) interceptors[index].a(Chain(annotations, index + 1, call)) else call

        override fun b(): Call<*> = call
    }
}
