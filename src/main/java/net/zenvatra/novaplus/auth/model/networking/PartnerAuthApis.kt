package net.zenvatra.novaplus.auth.model.networking

import com.squareup.moshi.Json
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The partner operator's sign-in server: a user name and password for a token.
 */
interface TelekomAuthApi {
    @FormUrlEncoded
    @POST("telekom/token")
    suspend fun fetchToken(@Field("username") username: String, @Field("password") password: String): TokenResponse

    data class TokenResponse(val token: String)
}

/**
 * The operator's single sign-on server: an authorization code for the user's tokens.
 */
interface OrangeAuthApi {
    @FormUrlEncoded
    @POST
    suspend fun fetchToken(
        @Field("code") code: String,
        @Url tokenUrl: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): TokenResponse

    data class TokenResponse(@Json(name = "access_token") val accessToken: String, @Json(name = "id_token") val idToken: String)
}
