/*
 * Rewrites each outgoing request so it goes to the host of the currently selected API environment,
 * unless its Retrofit service method carries the EnvironmentBypass annotation. The method is found
 * through the Invocation tag Retrofit attaches to the request, and the environment is the first
 * value of the provider's flow.
 */
package net.zenvatra.novaplus.networking.interceptors

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.networking.environment.EnvironmentProvider
import net.zenvatra.novaplus.networking.model.EnvironmentBypass
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class ApiEnvironmentSelectionInterceptor(
    private val currentApiEnvironmentProvider: EnvironmentProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp thread until the flow emits, because intercept must return
        // its Response synchronously.
        return runBlocking {
            val request = chain.request()

            // Requests whose service method carries the bypass annotation keep their original host
            if (request.getMethodAnnotation(EnvironmentBypass::class.java) != null) {
                chain.proceed(request)
            } else {

                val environment = currentApiEnvironmentProvider.environmentFlow().first()

                // Only the host is replaced, so the original scheme, port, path and query are
                // kept.
                chain.proceed(
                    request.newBuilder()
                        .url(request.url.newBuilder().host(environment.baseUrl.toHttpUrl().host).build())
                        .build()
                )
            }
        }
    }

    private fun <T : Annotation> Request.getMethodAnnotation(jClass: Class<T>): T? {
        // This is null when the request has no Invocation tag, so such requests get the
        // environment host.
        return tag(Invocation::class.java)?.method()?.getAnnotation(jClass)
    }
}
