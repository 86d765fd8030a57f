/*
 * Base class for a Call that an interceptor puts in place of another. clone and enqueue go to the
 * subclass, while the state, cancel and request come from the wrapped call. execute is built on
 * the subclass's sending method and blocks until a callback answers.
 */
package cz.alrenex.retrofitadapter.interceptor

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.CountDownLatch

/**
 * A Call that delegates to [call]; subclasses give the copy ([a], for clone) and the sending ([b],
 * for enqueue).
 */
abstract class a<T, R>(private val call: Call<T>) : Call<R> {

    abstract fun a(): Call<R>

    abstract fun b(callback: Callback<R>)

    override fun clone(): Call<R> = a()

    override fun enqueue(callback: Callback<R>) = b(callback)

    override fun execute(): Response<R> {
        var result: Result<Response<R>>? = null
        val done = CountDownLatch(1)
        b(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                result = Result.success(response)
                done.countDown()
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                result = Result.failure(t)
                done.countDown()
            }
        })
        // Blocks the calling thread, so execute returns only after b has called one of the two
        // callbacks.
        done.await()
        // An IOException or RuntimeException is rethrown as it is. Any other throwable, such as an
        // Error, is wrapped in an IOException so that execute throws only those kinds.
        return result!!.getOrElse { if (it is IOException || it is RuntimeException) throw it else throw IOException(it) }
    }

    /**
     * The state, cancel and request all refer to the wrapped call, not to any call the subclass
     * creates.
     */
    override fun isExecuted(): Boolean = call.isExecuted

    override fun cancel() = call.cancel()

    override fun isCanceled(): Boolean = call.isCanceled

    override fun request(): Request = call.request()
}
