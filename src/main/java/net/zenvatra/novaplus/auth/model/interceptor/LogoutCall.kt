package net.zenvatra.novaplus.auth.model.interceptor

import cz.alrenex.retrofitadapter.interceptor.a
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call that ends the session when the backend answers that it is no longer valid (HTTP 401).
 */
class LogoutCall(private val call: Call<Any>, private val logoutAction: () -> Unit) : a<Any, Any>(call) {

    override fun a(): Call<Any> = LogoutCall(call.clone(), logoutAction)

    override fun b(callback: Callback<Any>) {
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.code() == 401) logoutAction()
                callback.onResponse(this@LogoutCall, response)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onFailure(this@LogoutCall, t)
            }
        })
    }

    override fun timeout(): Timeout = call.timeout()
}
