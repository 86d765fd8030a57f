package cz.alrenex.retrofitadapter.interceptor

import retrofit2.Call

/**
 * A link of the call chain: returns the chain's call, wrapped or not, handed on with chain.a(...).
 */
interface b {
    fun a(chain: cz.alrenex.retrofitadapter.chain.a): Call<*>
}
