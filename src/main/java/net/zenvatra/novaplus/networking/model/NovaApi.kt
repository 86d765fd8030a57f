/*
 * Declares every backend HTTP call as a Retrofit suspend function: Retrofit builds the request
 * from the annotations and arguments, and the call returns the decoded body, or throws when the
 * request fails. A null argument for a @Query parameter leaves that parameter out of the URL, so
 * the many optional queries here are sent only when set. SkipLogoutAnnotation and
 * EnvironmentBypass are kept at runtime, so code handling the invoked method can read them from
 * it. Only authPartnerToken sets its own URL; every other path is resolved against the base URL.
 */
package net.zenvatra.novaplus.networking.model

import net.zenvatra.novaplus.networking.model.request.AddFavoriteRequest
import net.zenvatra.novaplus.networking.model.request.AuthRequest
import net.zenvatra.novaplus.networking.model.request.CheckPinRequest
import net.zenvatra.novaplus.networking.model.request.EditUserProfileRequest
import net.zenvatra.novaplus.networking.model.request.OrangeAuthRequest
import net.zenvatra.novaplus.networking.model.request.PartnerAuthRequest
import net.zenvatra.novaplus.networking.model.request.PartnerCodeLoginRequest
import net.zenvatra.novaplus.networking.model.request.RegisterRequest
import net.zenvatra.novaplus.networking.model.request.ResendConfirmationRequest
import net.zenvatra.novaplus.networking.model.request.ResetPasswordRequest
import net.zenvatra.novaplus.networking.model.request.UserTrackEvent
import net.zenvatra.novaplus.networking.model.request.SaveRecentSearchRequest
import net.zenvatra.novaplus.networking.model.request.TelekomAuthRequest
import net.zenvatra.novaplus.networking.model.request.UpsellSubscriptionRequest
import net.zenvatra.novaplus.networking.model.response.ApiProfile
import net.zenvatra.novaplus.networking.model.response.ApiProfileAvatarsSection
import net.zenvatra.novaplus.networking.model.response.AppInitResponse
import net.zenvatra.novaplus.networking.model.response.AuthResponse
import net.zenvatra.novaplus.networking.model.response.CategoryContentResponse
import net.zenvatra.novaplus.networking.model.response.CurrentlyStreamedResponse
import net.zenvatra.novaplus.networking.model.response.DailyEpgProgramResponse
import net.zenvatra.novaplus.networking.model.response.DeviceActivationResponse
import net.zenvatra.novaplus.networking.model.response.DevicesResponse
import net.zenvatra.novaplus.networking.model.response.MovieDetailResponse
import net.zenvatra.novaplus.networking.model.response.OverviewResponse
import net.zenvatra.novaplus.networking.model.response.PartnerTokenResponse
import net.zenvatra.novaplus.networking.model.response.PlayerStreamResponse
import net.zenvatra.novaplus.networking.model.response.RequestAccountRemovalResponse
import net.zenvatra.novaplus.networking.model.response.SearchResponse
import net.zenvatra.novaplus.networking.model.response.ShowDetailResponse
import net.zenvatra.novaplus.networking.model.response.UpcomingShowsResponse
import net.zenvatra.novaplus.networking.model.response.UpsellSubscriptionResponse
import net.zenvatra.novaplus.networking.model.response.UserInfoResponse
import net.zenvatra.novaplus.networking.model.response.UserSubscriptionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The backend's API, relative to the environment's base URL + "v1/".
 */
interface NovaApi {

    /**
     * Sends username and password in the body and gets back the session token, plus an optional
     * message.
     */
    @SkipLogoutAnnotation
    @POST("auth-sessions")
    suspend fun createAuthSession(@Body request: AuthRequest): AuthResponse

    /**
     * Has no SkipLogoutAnnotation, unlike the sign-in calls, and returns nothing, so only success
     * or an exception reaches the caller.
     */
    @DELETE("auth-sessions/current")
    suspend fun logout()

    @SkipLogoutAnnotation
    @POST("users")
    suspend fun register(@Body request: RegisterRequest): AuthResponse

    @SkipLogoutAnnotation
    @POST("password-resets")
    suspend fun resetPassword(@Body request: ResetPasswordRequest)

    @SkipLogoutAnnotation
    @POST("auth-sessions/orange")
    suspend fun orangeLogin(@Body request: OrangeAuthRequest): AuthResponse

    @SkipLogoutAnnotation
    @POST("auth-sessions/telekom")
    suspend fun telekomLogin(@Body request: TelekomAuthRequest): AuthResponse

    /**
     * partnerId fills the {partnerId} path segment, URL-encoded by Retrofit; the partner's token
     * goes in the body.
     */
    @SkipLogoutAnnotation
    @POST("partners/{partnerId}/auth-sessions")
    suspend fun partnerAuth(@Path("partnerId") partnerId: String, @Body fetcherAuthRequest: PartnerAuthRequest): AuthResponse

    @SkipLogoutAnnotation
    @EnvironmentBypass
    @FormUrlEncoded
    @POST
    suspend fun authPartnerToken(
        @Url url: String,
        @Field("code") authorizationCode: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String,
    ): PartnerTokenResponse

    @SkipLogoutAnnotation
    @POST("partners/{partnerId}/code-logins")
    suspend fun partnerCodeLogin(@Path("partnerId") partnerId: String, @Body body: PartnerCodeLoginRequest): AuthResponse

    @GET("partners/{partnerId}")
    suspend fun getPartnerInfo(@Path("partnerId") partnerId: String): AppInitResponse.PartnerLogin

    /**
     * Both queries default to null and are then omitted; downloadedContentIds is one string, so
     * several ids must be joined by the caller first.
     */
    @GET("app-init")
    suspend fun appInit(
        @Query("reason") reason: String? = null,
        @Query("downloadedContentIds") downloadedContentIds: String? = null,
    ): AppInitResponse

    @POST("users/me/removal-requests")
    suspend fun requestAccountRemoval(): RequestAccountRemovalResponse

    @POST("users/me/confirmation-emails")
    suspend fun resendConfirmation(@Body request: ResendConfirmationRequest)

    @GET("users/me")
    suspend fun getUserInfo(): UserInfoResponse

    /**
     * The body is a bare JSON array of categories, not an object.
     */
    @GET("favorites")
    suspend fun getFavorites(): List<ApiFavoriteCategory>

    @POST("favorites")
    suspend fun addFavorite(@Body request: AddFavoriteRequest)

    @DELETE("favorites/{contentId}")
    suspend fun removeFavorite(@Path("contentId") contentId: String)

    @GET("contents/{contentId}")
    suspend fun getContentInfo(@Path("contentId") contentId: String): ApiContent

    @GET("users/me/subscriptions")
    suspend fun userSubscriptions(): UserSubscriptionsResponse

    /**
     * The path takes the subscription id as an Int, and the body names the target subscription as
     * another Int.
     */
    @POST("subscriptions/{subscriptionId}/upsell")
    suspend fun upsellSubscription(
        @Path("subscriptionId") subscriptionId: Int,
        @Body request: UpsellSubscriptionRequest,
    ): UpsellSubscriptionResponse

    /**
     * seasonId has no default, so callers must pass it, and a null leaves the query out.
     */
    @GET("shows/{showId}")
    suspend fun getShowDetail(@Path("showId") showId: String, @Query("seasonId") seasonId: String?): ShowDetailResponse

    @GET("movies/{movieId}")
    suspend fun getMovieDetail(@Path("movieId") movieId: String): MovieDetailResponse

    /**
     * Each map entry becomes its own query parameter after page; for example page 2 and filters
     * {genre=drama} yield category-content?page=2&genre=drama, and a null page drops that
     * parameter.
     */
    @GET("category-content")
    suspend fun getCategoryContent(@Query("page") page: Int?, @QueryMap filters: Map<String, String>): CategoryContentResponse

    @GET("devices")
    suspend fun getDevices(): DevicesResponse

    @DELETE("devices/{deviceId}")
    suspend fun removeDevice(@Path("deviceId") deviceId: String)

    /**
     * The activation code travels as a query parameter of a POST, not in a body.
     */
    @POST("device-activations")
    suspend fun activateDevice(@Query("code") code: String): DeviceActivationResponse

    @GET("search")
    suspend fun searchS(@Query("query") query: String): SearchResponse

    @POST("recent-searches")
    suspend fun saveRecentSearchV1(@Body request: SaveRecentSearchRequest)

    @GET("upcoming")
    suspend fun getUpcomingShows(): UpcomingShowsResponse

    @GET("overview")
    suspend fun getOverview(@Query("categoryId") categoryId: String?): OverviewResponse

    @DELETE("watched/{contentId}")
    suspend fun removeWatched(@Path("contentId") contentId: String)

    @GET("rented")
    suspend fun getRentedContent(): OverviewResponse

    /**
     * Only contentId and contentType have no default, and contentType may still be null. The flags
     * are Int values, not Booleans, and each stays out of the URL while null; for example
     * playContent("x", null, isTrailer = 1) requests contents/x/play?isTrailer=1.
     */
    @GET("contents/{contentId}/play")
    suspend fun playContent(
        @Path("contentId") contentId: String,
        @Query("contentType") contentType: String?,
        @Query("timestamp") timestamp: String? = null,
        @Query("isLive") isLive: Int? = null,
        @Query("isDownload") isDownload: Int? = null,
        @Query("isTrailer") isTrailer: Int? = null,
        @Query("parentalPin") parentalPin: String? = null,
        @Query("birthDate") birthDate: String? = null,
        @Query("continueWatching") continueWatching: Int? = null,
        @Query("pla") pla: String? = null,
        @Query("plaHash") plaHash: String? = null,
        @Query("isTrialConfirmed") isTrialConfirmed: Int? = null,
    ): PlayerStreamResponse

    @POST("user-track/{productId}")
    suspend fun trackPlayback(@Path("productId") productId: String, @Body event: UserTrackEvent)

    /**
     * Returns the same PlayerStreamResponse as playContent; parentalPin and birthDate have no
     * default but may be null, which omits them.
     */
    @GET("contents/{contentId}/download")
    suspend fun downloadContent(
        @Path("contentId") contentId: String,
        @Query("parentalPin") parentalPin: String?,
        @Query("birthDate") birthDate: String?,
    ): PlayerStreamResponse

    @GET("profiles/current")
    suspend fun getCurrentProfile(): ApiProfile

    @GET("profiles/{profileId}")
    suspend fun getProfile(@Path("profileId") profileId: String): ApiProfile

    @POST("profiles")
    suspend fun createProfile(@Body request: EditUserProfileRequest)

    @PUT("profiles/{profileId}")
    suspend fun updateProfile(@Path("profileId") profileId: String, @Body request: EditUserProfileRequest)

    @DELETE("profiles/{profileId}")
    suspend fun deleteProfile(@Path("profileId") profileId: String)

    @POST("profiles/pin-checks")
    suspend fun verifyProfilePin(@Body request: CheckPinRequest)

    /**
     * Returns Response<Unit>, so a non-2xx status does not throw here and the caller has to check
     * the status code itself; a null pin is left out.
     */
    @POST("profiles/{profileId}/selection")
    suspend fun selectProfile(@Path("profileId") profileId: String, @Query("pin") pin: String?): Response<Unit>

    /**
     * Every entry of params becomes a query parameter; an empty map sends none.
     */
    @GET("avatars")
    suspend fun getProfileAvatars(@QueryMap params: Map<String, String>): List<ApiProfileAvatarsSection>

    @GET("epg/current")
    suspend fun getCurrentlyStreamed(): CurrentlyStreamedResponse

    /**
     * previous and next are plain Ints and are always sent; only a null date is left out.
     */
    @GET("epg/daily")
    suspend fun getDailyEpgProgram(
        @Query("date") dateISO: String?,
        @Query("previous") previous: Int,
        @Query("next") next: Int,
    ): DailyEpgProgramResponse
}
