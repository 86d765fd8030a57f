/*
 * Adds a bearer token from the credentials store to each outgoing OkHttp request when one is
 * available.
 */
package net.zenvatra.novaplus.auth.model.interceptor

import net.zenvatra.novaplus.auth.model.CredentialsStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor internal constructor(private val credentialsStore: CredentialsStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()

        // With no token, the request goes out unchanged and without an Authorization header.
        credentialsStore.accessToken()?.let { token ->
            requestBuilder.header("Authorization", "Bearer $token")
        }

        return chain.proceed(requestBuilder.build())
    }
}
