package net.zenvatra.novaplus.auth.di

import net.zenvatra.novaplus.networking.environment.SsoConfigParams
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Adds a Basic authorization header built from the SSO config credentials to every request.
 */
class AuthorizationInterceptor(
    private val ssoConfigParams: SsoConfigParams?,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null config still sends the header, as "Basic " with nothing after it. Credentials are
        // inserted as given, with no encoding.
        val modifiedRequest: Request = request.newBuilder()
            .header("Authorization", "Basic ${ssoConfigParams?.credentials ?: ""}")
            .build()
        return chain.proceed(modifiedRequest)
    }
}
