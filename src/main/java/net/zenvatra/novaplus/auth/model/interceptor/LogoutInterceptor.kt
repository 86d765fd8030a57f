package net.zenvatra.novaplus.auth.model.interceptor

import cz.alrenex.retrofitadapter.chain.a
import cz.alrenex.retrofitadapter.interceptor.b
import net.zenvatra.novaplus.networking.model.SkipLogoutAnnotation
import retrofit2.Call

internal class LogoutInterceptor(private val logoutAction: () -> Unit) : b {
    override fun a(chain: a): Call<*> {
        val skipLogoutAnnotation = chain.annotations.any {
            it is SkipLogoutAnnotation
        }

        // Calls carrying SkipLogoutAnnotation pass through unwrapped, so their results never
        // trigger logoutAction.
        if (skipLogoutAnnotation) {
            return chain.a(chain.b())
        }

        // Wrap the call so the logout action can be triggered from its result
        return chain.a(LogoutCall(chain.b() as Call<Any>, logoutAction))
    }
}
