package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Stand-in for the app's backend (the API under /v1/) and for the partner sign-in servers
 * (/telekom/token, /sso/authorize and /sso/token, /partner/authorize and /partner/token; the
 * sign-in pages let anyone in). A small HTTP server on 127.0.0.1 that keeps its
 * state while it runs: accounts with passwords and sessions, profiles with PINs, favourites,
 * continue-watching positions, rentals, recent searches,
 * devices and TV activation codes. An account whose e-mail is not confirmed may not play; a session
 * with no profile chosen gets no overview. The catalogue (contents, channels, programmes) and the
 * accounts it starts with come from catalogue.json beside this file. Subscriptions are unpaid;
 * only [setSubscriptionPaid], which a test calls, pays one, and only [setTrialPlays] gives a plan
 * limited to some plays a month. A title with a minimum age plays only with a birth date old enough.
 * A protected stream comes with the address of the DRM licence server (/drm/license) and a token for
 * it; that licence server refuses every request, as no content licence can be had here. The
 * catalogue's images and the avatars are plain placeholders, the PNG files of img/ beside it, served under /img/.
 *
 * Settings (system properties): novaplus.backend.port (8085), novaplus.backend.catalogue (the
 * data file), novaplus.stream.salts (three comma-separated salts; when set, play requests must be
 * signed with them).
 */
class NovaBackend private constructor(catalogueFile: File, port: Int) {

    private class Profile(
        val id: String,
        var name: String,
        val isMain: Boolean,
        var isChild: Boolean = false,
        var avatar: String = "default",
        var pin: String? = null,
        var maturity: Int? = null,
        var kioskMode: Boolean? = null,
        var externalTvId: String? = null,
    )

    private class Device(val id: String, val name: String)

    private class Account(val id: String, val email: String, var password: String, val name: String) {
        var paid = false
        /** The plays a period that a limited plan allows (none: no such plan), and those used. */
        var trialPlays: Int? = null
        var trialPlaysUsed = 0
        var verified = true
        val profiles = mutableListOf(Profile("$id-p0", name, isMain = true))
        val favourites = linkedSetOf<String>()
        val devices = linkedMapOf<String, Device>()
        val watching = linkedMapOf<String, Int>()
        val rented = linkedMapOf<String, java.time.ZonedDateTime>()
        val recentSearches = mutableListOf<String>()
    }

    private class Session(val account: Account, var profileId: String?)

    private class HttpError(val status: Int, val code: String, message: String, val details: Map<String, Any?> = emptyMap()) : Exception(message)

    private val moshi = Moshi.Builder().build()
    private var server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val catalogue = imageUrls(moshi.adapter(Map::class.java).fromJson(catalogueFile.readText())!!) as Map<*, *>
    private val contents = (catalogue["contents"] as List<*>).map { it as Map<*, *> }.associateBy { it["id"] as String }
    private val accounts = linkedMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Session>()
    private val tvCodes = mutableMapOf<String, String>()
    private val partners = (catalogue["partners"] as List<*>).map { it as Map<*, *> }.associateBy { it["id"] as String }
    private val partnerCodes = mutableMapOf<String, String>()
    private val resets = mutableListOf<String>()
    private val confirmations = mutableListOf<String>()
    private val notices = mutableListOf<Map<String, Any?>>()
    private val catalogueDir = catalogueFile.absoluteFile.parentFile
    private val userTrackEvents = mutableListOf<String>()
    private val drmTokens = mutableMapOf<String, String>()
    private val licenceRequests = mutableListOf<String>()
    private val programmes = (catalogue["programmes"] as List<*>).map { it as Map<*, *> }.toMutableList()

    init {
        (catalogue["accounts"] as List<*>).forEach {
            val account = it as Map<*, *>
            createAccount(account["email"] as String, account["password"] as String, account["name"] as String).apply {
                (account["watching"] as List<*>?)?.forEach { w -> w as Map<*, *>; watching[w["contentId"] as String] = (w["position"] as Number).toInt() }
                (account["rented"] as List<*>?)?.forEach { r -> r as Map<*, *>; rented[r["contentId"] as String] = java.time.ZonedDateTime.now().plusDays((r["days"] as Number).toLong()) }
            }
        }
        serve()
    }

    private fun serve() {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
    }

    /** The test's own call: the server stops listening (the app is offline), or listens again on its port with its state. */
    fun setReachable(reachable: Boolean) {
        val port = server.address.port
        server.stop(0)
        if (reachable) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            serve()
        }
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The e-mail addresses that asked for a new password, in order. */
    val passwordResetRequests: List<String> @Synchronized get() = resets.toList()

    /** The e-mail addresses that were sent the link that confirms an account, in order. */
    val confirmationEmails: List<String> @Synchronized get() = confirmations.toList()

    fun stop() = server.stop(0)

    /** The user-track events received, in order: type, product, position and seconds viewed. */
    val trackedEvents: List<String> @Synchronized get() = userTrackEvents.toList()

    /** The contents whose DRM licence was asked for, by the token that the play gave, in order. */
    val licenceRequestsReceived: List<String> @Synchronized get() = licenceRequests.toList()

    /** The operator's call: app init tells every app the notice from now on (type "updateApps" asks for an update). */
    @Synchronized
    fun publishNotice(title: String, text: String, isImportant: Boolean, type: String) {
        notices += mapOf("id" to "n${notices.size + 1}", "title" to title, "text" to text, "isImportant" to isImportant, "type" to type)
    }

    /** The operator's call: the channel shows the programme every day from [start] (HH:mm) on, in place of what it overlaps. */
    @Synchronized
    fun scheduleProgramme(channelId: String, title: String, start: String, minutes: Int, contentId: String) {
        programmes += mapOf("id" to "p${programmes.size + 1}", "channelId" to channelId, "title" to title, "start" to start, "minutes" to minutes, "contentId" to contentId)
    }

    /** The test's own call: the account's subscription is paid (or not). */
    @Synchronized
    fun setSubscriptionPaid(email: String, paid: Boolean) {
        accounts.getValue(email).paid = paid
    }

    /** The test's own call: the account has a plan limited to [plays] plays a period, none of them used. */
    @Synchronized
    fun setTrialPlays(email: String, plays: Int?) {
        accounts.getValue(email).apply { trialPlays = plays; trialPlaysUsed = 0 }
    }

    /** The test's own call: every session of the account ends, as after a password change elsewhere. */
    @Synchronized
    fun expireSessions(email: String) {
        sessions.values.removeAll { it.account.email == email }
    }

    /** The test's own call: the profile's PIN is set, as on the web site. */
    @Synchronized
    fun setProfilePin(email: String, profileId: String, pin: String?) {
        accounts.getValue(email).profiles.first { it.id == profileId }.pin = pin
    }

    /** The test's own call: a partner gives one of its users a code that logs them in to the app once. */
    @Synchronized
    fun issuePartnerCode(partnerId: String): String = UUID.randomUUID().toString().take(8).also { partnerCodes[it] = partnerId }

    /** A TV asks for a code to show; the user types it into the app. */
    @Synchronized
    fun requestTvCode(tvName: String): String = (100000..999999).random().toString().also { tvCodes[it] = tvName }

    private fun createAccount(email: String, password: String, name: String) =
        Account("u${accounts.size + 1}", email, password, name).also { accounts[email] = it }

    private fun newSession(account: Account): String =
        UUID.randomUUID().toString().also { sessions[it] = Session(account, account.profiles.singleOrNull()?.id) }

    private class Call(val exchange: HttpExchange, val body: Map<*, *>, val query: Map<String, String>, val session: Session?)

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path.startsWith("/streams/") || exchange.requestURI.path.startsWith("/img/")) return media(exchange)
        if (exchange.requestURI.path == "/drm/license") return licence(exchange)
        val (status, body, headers) = try {
            val query = form(exchange.requestURI.rawQuery)
            val text = exchange.requestBody.readBytes().decodeToString()
            val body: Map<*, *> = when {
                text.isBlank() -> emptyMap<String, Any>()
                exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/json") == true ->
                    moshi.adapter(Map::class.java).fromJson(text)!!
                else -> form(text)
            }
            val token = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")
            val session = token?.let { sessions[it] ?: throw HttpError(401, "session_expired", "Your session has ended.") }
            session?.let { registerDevice(it.account, exchange) }
            route(Call(exchange, body, query, session), exchange.requestMethod, exchange.requestURI.path)
        } catch (e: HttpError) {
            Triple(e.status, mapOf("errorCode" to e.code, "message" to e.message) + e.details, emptyMap())
        }
        headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            val bytes = moshi.adapter(Any::class.java).toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
        exchange.close()
    }

    private fun route(call: Call, method: String, path: String): Triple<Int, Any?, Map<String, String>> {
        val segments = path.trim('/').split('/')
        val body: Any? = when ("$method ${segments.joinToString("/") { if (it.matches(ID)) "*" else it }}") {
            "POST v1/auth-sessions" -> login(call)
            "DELETE v1/auth-sessions/current" -> { call.session?.let { s -> sessions.values.remove(s) }; null }
            "POST v1/users" -> register(call)
            "POST v1/password-resets" -> { resets += call.body["email"] as String; null }
            "POST v1/users/me/confirmation-emails" -> { confirmations += signedIn(call).account.email; null }
            "POST v1/auth-sessions/telekom", "POST v1/auth-sessions/orange", "POST v1/partners/*/auth-sessions" ->
                partnerSession(call.body.values.joinToString("|"))
            "POST v1/partners/*/code-logins" -> codeLogin(partner(segments[2]), call.body["code"] as String?)
            "GET v1/partners/*" -> partnerJson(partner(segments[2]))
            "GET v1/app-init" -> appInit(call)
            "GET v1/users/me" -> userInfo(signedIn(call))
            "GET v1/favorites" -> favourites(signedIn(call))
            "POST v1/favorites" -> { signedIn(call).account.favourites += content(call.body["contentId"] as String)["id"] as String; null }
            "DELETE v1/favorites/*" -> { signedIn(call).account.favourites -= segments[2]; null }
            "GET v1/contents/*/download" -> download(call, segments[2])
            "GET v1/contents/*" -> content(segments[2])
            "GET v1/contents/*/play" -> play(call, segments[2])
            "POST v1/user-track/*" -> track(call, segments[2])
            "GET v1/profiles/current" -> signedIn(call).let { s -> profileJson(s.account.profiles.firstOrNull { it.id == s.profileId } ?: throw HttpError(409, "profile_not_selected", "Choose a profile.")) }
            "GET v1/profiles/*" -> profileJson(profile(signedIn(call), segments[2]))
            "POST v1/profiles" -> { editProfile(call, null); null }
            "PUT v1/profiles/*" -> { editProfile(call, profile(signedIn(call), segments[2])); null }
            "DELETE v1/profiles/*" -> { deleteProfile(signedIn(call), segments[2]); null }
            "POST v1/profiles/pin-checks" -> { checkPin(profile(signedIn(call), call.body["profileId"] as String), call.body["pin"] as String?); null }
            "POST v1/profiles/*/selection" -> return select(call, segments[2])
            "GET v1/avatars" -> listOf(mapOf("group" to "default", "title" to "Avatars", "avatars" to listOf("default", "fox").map { mapOf("name" to it, "url" to "${baseUrl}img/$it.png") }))
            "GET v1/users/me/subscriptions" -> subscriptions(signedIn(call).account)
            "POST v1/subscriptions/*/upsell" -> upsell(signedIn(call).account)
            "GET v1/devices" -> devices(call)
            "DELETE v1/devices/*" -> { signedIn(call).account.devices.remove(segments[2]) ?: throw HttpError(404, "not_found", "No such device."); null }
            "POST v1/device-activations" -> activate(call)
            "GET v1/overview" -> overview(call.session?.also { if (it.profileId == null) throw HttpError(409, "profile_not_selected", "Choose a profile.") }, call.query["categoryId"] ?: "home")
            "DELETE v1/watched/*" -> { signedIn(call).account.watching.remove(segments[2]); null }
            "GET v1/rented" -> mapOf("sections" to listOfNotNull(section(call.session, mapOf("id" to "rented", "type" to "rented", "title" to "Rented"))))
            "GET v1/search" -> search(call.session, call.query["query"].orEmpty())
            "POST v1/recent-searches" -> { signedIn(call).account.recentSearches.apply { remove(call.body["phrase"]); add(0, call.body["phrase"] as String) }; null }
            "GET v1/upcoming" -> upcoming()
            "GET v1/category-content" -> categoryContent(call.query)
            "GET v1/movies/*" -> movieDetail(call.session, segments[2])
            "GET v1/shows/*" -> showDetail(call.session, segments[2], call.query["seasonId"])
            "GET v1/epg/daily" -> dailyProgramme(call.query["date"]?.let(LocalDate::parse) ?: LocalDate.now(), call.query["previous"] == "1", call.query["next"] == "1")
            "POST telekom/token" -> mapOf("token" to partnerToken(call.body["username"], call.body["password"]))
            "POST sso/token" -> mapOf("access_token" to partnerToken(call.body["code"]), "id_token" to "id-${call.body["code"]}")
            "POST partner/token" -> mapOf("access_token" to partnerToken(call.body["code"]))
            "GET sso/authorize", "GET partner/authorize" ->
                return Triple(302, null, mapOf("Location" to "${call.query["redirect_uri"]}?code=${UUID.randomUUID()}"))
            else -> throw HttpError(404, "not_found", "No such endpoint: $method $path")
        }
        return Triple(if (body == null) 204 else 200, body, emptyMap())
    }

    private fun signedIn(call: Call) = call.session ?: throw HttpError(401, "login_required", "Please sign in.")

    /** A content's stream to keep on the device for the catalogue's downloadDays (30 unless it says) from now. */
    private fun download(call: Call, contentId: String): Any {
        signedIn(call)
        val days = (content(contentId)["downloadDays"] as Number?)?.toLong() ?: 30
        @Suppress("UNCHECKED_CAST")
        return (play(call, contentId) as Map<String, Any?>) + ("downloadInfo" to mapOf("available" to true, "startTime" to 0, "endTime" to days * 86400))
    }

    private fun sessionJson(token: String) = mapOf("session" to mapOf("token" to token))

    private fun login(call: Call): Any {
        val account = accounts[call.body["username"]]?.takeIf { it.password == call.body["password"] }
            ?: throw HttpError(400, "invalid_credentials", "The e-mail or the password is wrong.")
        return sessionJson(newSession(account))
    }

    private fun register(call: Call): Any {
        val email = call.body["email"] as String
        val password = call.body["password"] as String
        if (email in accounts) throw HttpError(400, "email_taken", "An account with this e-mail exists.")
        if (password.length < 6) throw HttpError(400, "weak_password", "The password needs 6 characters or more.")
        return sessionJson(newSession(createAccount(email, password, email.substringBefore('@')).also { it.verified = false }))
    }

    private fun partnerToken(vararg parts: Any?): String {
        if (parts.any { it == null || it == "" }) throw HttpError(400, "invalid_grant", "The partner refused the sign-in.")
        return "partner-" + parts.joinToString("-")
    }

    private fun partnerSession(key: String): Map<String, Any> {
        val email = "partner-${key.hashCode().toUInt()}@partner.example"
        return sessionJson(newSession(accounts[email] ?: createAccount(email, UUID.randomUUID().toString(), "Partner user")))
    }

    private fun userJson(account: Account, session: Session) = mapOf(
        "id" to account.id,
        "name" to account.name,
        "email" to account.email,
        "data" to mapOf(
            "id" to account.id,
            "subscriptionLevel" to if (account.paid) mapOf("id" to "premium", "name" to "Premium") else null,
            "subscriptions" to if (account.paid) listOf(mapOf("meta" to mapOf("subscriptionId" to "sub-${account.id}"))) else emptyList(),
        ),
        "activeProfile" to session.profileId,
    )

    /** The account's plan, shown as a link on the profile screen. */
    private fun infos(account: Account) =
        listOf(if (account.paid) mapOf("id" to "plan", "name" to "Plan: Premium", "level" to "premium") else mapOf("id" to "plan", "name" to "Plan: Free", "level" to "free"))

    private fun userInfo(session: Session) = mapOf(
        "user" to userJson(session.account, session),
        "infos" to infos(session.account),
        "profiles" to session.account.profiles.map(::profileJson),
    )

    /** The account's plan, and the catalogue's plans while it has none paid. */
    private fun subscriptions(account: Account) = mapOf(
        "userSubscription" to mapOf("name" to if (account.paid) "Premium" else "Free", "status" to if (account.paid) "Active" else "No paid plan", "isManageable" to account.paid),
        "availableSubscriptions" to if (account.paid) emptyList<Any>() else catalogue["plans"],
        "hasPromoSubscriptionError" to false,
    )

    private fun trialWarning(plays: Int, remaining: Int): HttpError {
        val today = java.time.LocalDate.now()
        val period = mapOf("quota" to plays, "remaining" to remaining, "from" to today.withDayOfMonth(1).toString(), "to" to today.withDayOfMonth(1).plusMonths(1).toString())
        return HttpError(403, "trial", "You have $remaining of $plays plays left this month.", mapOf(
            "title" to "Limited plan",
            "additionalData" to mapOf(
                "playsPerPeriod" to period,
                "upsellSubscription" to (catalogue["plans"] as List<*>).first(),
                "userSubscription" to mapOf("isPromoSubscription" to false, "name" to "Limited", "status" to "Active", "playsPerPeriod" to period),
                "message" to "The full plan plays everything, as often as you like.",
                "isTrial" to true,
            ),
        ))
    }

    /** A plan asked for: billing is not part of the stand-in, so it is refused unless a test paid the account. */
    private fun upsell(account: Account) = mapOf(
        "status" to if (account.paid) mapOf("state" to "CREATED") else mapOf(
            "state" to "REJECTED",
            "error" to mapOf("title" to "Payment not completed", "message" to "The plan was not paid, so it is not active.", "buttonText" to "OK"),
        )
    )

    private fun appInit(call: Call) = mapOf(
        "user" to call.session?.let { userJson(it.account, it) },
        "infos" to call.session?.let { infos(it.account) }.orEmpty(),
        "notices" to notices.toList(),
        "trackingConfig" to mapOf(
            "trackingInternal" to mapOf(
                "heartbeat" to mapOf("id" to "heartbeat", "intervalSeconds" to 60, "timeoutSeconds" to 10),
                "error" to mapOf("value" to 3),
                "fallback" to mapOf("value" to 1),
            )
        ),
        "partnerLogins" to partners.values.map(::partnerJson),
        "benefits" to catalogue["benefits"],
    )

    private fun partner(id: String) = partners[id] ?: throw HttpError(404, "not_found", "No such partner.")

    /** A partner that signs its users in itself (OAuth2) sends them through its pages on this server. */
    private fun partnerJson(partner: Map<*, *>): Map<*, *> = if (partner["authMethod"] != "oauth2") partner else partner + mapOf(
        "oauth2" to mapOf(
            "authorize" to mapOf(
                "url" to "${baseUrl}partner/authorize", "clientId" to "app", "redirectUri" to "${baseUrl}partner/callback",
                "responseType" to "code", "scope" to emptyList<String>(), "state" to emptyList<String>(),
            ),
            "token" to mapOf("url" to "${baseUrl}partner/token", "clientId" to "app", "scopes" to emptyList<String>(), "grantTypes" to listOf("authorization_code")),
        )
    )

    private fun codeLogin(partner: Map<*, *>, code: String?): Any {
        if (code == null || partnerCodes[code] != partner["id"]) throw HttpError(400, "invalid_code", "The partner's code is not valid.")
        partnerCodes.remove(code)
        return partnerSession(code) + mapOf("message" to mapOf("title" to "Welcome", "text" to "Your ${partner["name"]} access now works in the app."))
    }

    private fun content(id: String) = contents[id] ?: throw HttpError(404, "not_found", "No such content.")

    private fun favourites(session: Session) =
        listOf(mapOf("name" to "My list", "contents" to session.account.favourites.map(::content)))

    private fun play(call: Call, contentId: String): Any {
        val content = content(contentId)
        val salts = System.getProperty(SALTS)?.split(",")
        if (salts != null) {
            val pla = call.query["pla"] ?: throw HttpError(403, "unsigned", "The request is not signed.")
            if (md5("${salts[0]} $contentId|plays|${salts[1]}|$pla!${salts[2]}") != call.query["plaHash"]) {
                throw HttpError(403, "invalid_signature", "The request's signature is wrong.")
            }
        }
        if (call.session?.account?.verified == false) throw HttpError(403, "account_not_verified", "Confirm your e-mail address first.")
        if (content["distribution"] != "free" && call.session == null) throw HttpError(403, "login_required", "Please sign in.")
        // A profile with a PIN plays rated content only with the PIN.
        call.session?.let { session -> if (content["ageRating"] != null) session.profileId?.let { checkPin(profile(session, it), call.query["parentalPin"]) } }
        (content["minimumAge"] as Number?)?.let { age ->
            val born = call.query["birthDate"]?.let { java.time.OffsetDateTime.parse(it).toLocalDate() }
            if (born == null || born.plusYears(age.toLong()).isAfter(java.time.LocalDate.now())) {
                throw HttpError(403, "age_confirmation", "This title is for viewers aged $age and over.")
            }
        }
        if (content["distribution"] == "subscription" && call.session?.account?.paid != true) {
            val account = call.session?.account
            val plays = account?.trialPlays
            if (plays == null || account.trialPlaysUsed >= plays) throw HttpError(403, "not_premium", "This needs a subscription.")
            // A limited plan's play is used only once the user agreed to use it.
            if (call.query["isTrialConfirmed"] != "1") throw trialWarning(plays, plays - account.trialPlaysUsed)
            account.trialPlaysUsed++
        }
        val stream = content["stream"] as Map<*, *>? ?: throw HttpError(404, "not_found", "This content has no stream.")
        return mapOf(
            "isLive" to (content["isLive"] == true),
            "length" to content["duration"],
            "url" to streamUrl(stream["url"], contentId),
            "videoType" to stream["type"],
            "content" to content,
            "allowCasting" to true,
            "properties" to emptyList<Any>(),
            "watchedTime" to call.session?.account?.watching?.get(contentId)?.takeIf { call.query["continueWatching"] == "1" },
            "tracking" to moshi.adapter(Map::class.java).toJson(mapOf("productId" to contentId)),
            "subtitles" to (stream["subtitles"] as List<*>?)?.map { (it as Map<*, *>) + ("url" to streamUrl(it["url"], contentId)) },
            "drm" to (stream["drm"] as String?)?.let { system ->
                val token = UUID.randomUUID().toString().also { synchronized(this) { drmTokens[it] = contentId } }
                mapOf("type" to system, "keySystem" to system, "licenseUrl" to "${baseUrl}drm/license",
                    "licenseRequestHeaders" to listOf(mapOf("name" to "X-AxDRM-Message", "value" to token)))
            },
            "autoPlayNext" to nextEpisode(content)?.let { next ->
                mapOf("id" to next["id"], "type" to next["type"], "title" to next["title"], "image" to next["image"], "length" to next["duration"],
                    "plainShowTitle" to (next["parentShow"] as Map<*, *>)["title"], "plainEpisodeTitle" to next["title"],
                    "seasonTitle" to "Season ${next["seasonNumber"]}")
            },
        )
    }

    /** The episode after [content] in its show, in the catalogue's order. */
    private fun nextEpisode(content: Map<*, *>): Map<*, *>? {
        val show = (content["parentShow"] as Map<*, *>?)?.get("id") ?: return null
        val episodes = contents.values.filter { (it["parentShow"] as Map<*, *>?)?.get("id") == show }
        return episodes.getOrNull(episodes.indexOf(content) + 1)
    }

    /**
     * A stream's address: the catalogue's relative ones are files beside it, served here under the title's own path, as
     * each title's stream has its own address (a download is kept, and deleted, by its address).
     */
    private fun streamUrl(url: Any?, contentId: Any?) =
        (url as String).let { if (it.contains("://")) it else baseUrl + it.replaceFirst("streams/", "streams/$contentId/") }

    /** The catalogue's values, an image's relative address (img/...) made this server's: the files of the img folder beside it. */
    private fun imageUrls(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.mapValues { imageUrls(it.value) }
        is List<*> -> value.map(::imageUrls)
        is String -> if (value.startsWith("img/")) baseUrl + value else value
        else -> value
    }

    /** A stream under /streams/, or an image under /img/ from the img folder. */
    private fun media(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val file = File(if (path.startsWith("/img/")) File(catalogueDir, "img") else catalogueDir, path.substringAfterLast('/'))
        if (!file.isFile) exchange.sendResponseHeaders(404, -1) else {
            exchange.responseHeaders.add("Content-Type", when (file.extension) { "vtt" -> "text/vtt"; "mp4" -> "audio/mp4"; "png" -> "image/png"; else -> "audio/wav" })
            exchange.sendResponseHeaders(200, file.length())
            file.inputStream().use { it.copyTo(exchange.responseBody) }
        }
        exchange.close()
    }

    /** The DRM licence server: it notes the content that the request's token was given for, and refuses it. */
    @Synchronized
    private fun licence(exchange: HttpExchange) {
        licenceRequests += drmTokens[exchange.requestHeaders.getFirst("X-AxDRM-Message")] ?: "unknown"
        exchange.requestBody.readBytes()
        exchange.sendResponseHeaders(403, -1)
        exchange.close()
    }

    /** A view or a heartbeat of the user-track service; a heartbeat's position is kept for continue watching. */
    private fun track(call: Call, productId: String): Any? {
        userTrackEvents += "${call.body["type"]} $productId ${(call.body["position"] as Number?)?.toInt()} ${(call.body["viewed"] as Number).toInt()}"
        (call.body["position"] as Number?)?.let { signedIn(call).account.watching[productId] = it.toInt() }
        return null
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun profile(session: Session, id: String) =
        session.account.profiles.firstOrNull { it.id == id } ?: throw HttpError(404, "not_found", "No such profile.")

    private fun profileJson(profile: Profile) = mapOf(
        "id" to profile.id,
        "name" to profile.name,
        "isMain" to profile.isMain,
        "isChild" to profile.isChild,
        "avatar" to mapOf("id" to profile.avatar, "url" to "${baseUrl}img/${profile.avatar}.png"),
        "protection" to if (profile.pin == null) "none" else "pin",
        "maturity" to profile.maturity,
        "kioskMode" to profile.kioskMode,
        "externalTvId" to profile.externalTvId,
        "canBeDeleted" to !profile.isMain,
    )

    private fun editProfile(call: Call, existing: Profile?) {
        val account = signedIn(call).account
        val settings = call.body["settings"] as Map<*, *>? ?: emptyMap<String, Any>()
        val profile = existing ?: Profile("${account.id}-p${account.profiles.size}", "", isMain = false).also { account.profiles += it }
        (call.body["name"] as String?)?.let { profile.name = it }
        (settings["avatar"] as String?)?.let { profile.avatar = it }
        (settings["maturity"] as Number?)?.let { profile.maturity = it.toInt(); profile.isChild = it.toInt() < 18 }
        settings["kioskMode"]?.let { profile.kioskMode = it as Boolean }
        settings["externalTvId"]?.let { profile.externalTvId = it as String }
    }

    private fun deleteProfile(session: Session, id: String) {
        val profile = profile(session, id)
        if (profile.isMain) throw HttpError(403, "forbidden", "The main profile can't be deleted.")
        session.account.profiles -= profile
    }

    private fun checkPin(profile: Profile, pin: String?) {
        if (profile.pin != null && pin == null) throw HttpError(403, "missing_pin", "Enter the profile's PIN.")
        if (profile.pin != null && profile.pin != pin) throw HttpError(403, "invalid_pin", "The PIN is wrong.")
    }

    private fun select(call: Call, id: String): Triple<Int, Any?, Map<String, String>> {
        val session = signedIn(call)
        checkPin(profile(session, id), call.query["pin"])
        val token = newSession(session.account)
        sessions.getValue(token).profileId = id
        return Triple(204, null, mapOf("x-updated-token" to token))
    }

    private fun registerDevice(account: Account, exchange: HttpExchange) {
        val id = exchange.requestHeaders.getFirst("X-Device-Id") ?: return
        account.devices.getOrPut(id) { Device(id, exchange.requestHeaders.getFirst("X-DeviceName") ?: "Device") }
    }

    private fun devices(call: Call): Any {
        val session = signedIn(call)
        val current = call.exchange.requestHeaders.getFirst("X-Device-Id")
        return mapOf("devices" to session.account.devices.values.map {
            mapOf("id" to it.id, "name" to it.name, "isCurrent" to (it.id == current), "lastUser" to mapOf("id" to session.account.id, "name" to session.account.name))
        })
    }

    private fun activate(call: Call): Any {
        val session = signedIn(call)
        val code = call.query["code"] ?: throw HttpError(400, "invalid_code", "Enter the code shown on the TV.")
        val tvName = tvCodes.remove(code) ?: throw HttpError(404, "invalid_code", "The code is not valid.")
        val tvId = "tv-$code"
        session.account.devices[tvId] = Device(tvId, tvName)
        return mapOf(
            "deviceCode" to tvId,
            "userCode" to code,
            "verificationUrl" to "${baseUrl}activate",
            "verificationUrlComplete" to "${baseUrl}activate?code=$code",
            "expiresIn" to 600,
            "interval" to 5,
        )
    }

    /** The programme of [date], with that of the day before and the day after when asked for. */
    private fun dailyProgramme(date: LocalDate, previous: Boolean = false, next: Boolean = false): Any {
        val channels = (catalogue["channels"] as List<*>).map { it as Map<*, *> }
        return mapOf(
            "date" to date.toString(),
            "availableDates" to (-1..6).map { LocalDate.now().plusDays(it.toLong()) }.map { mapOf("day" to it.toString(), "label" to it.dayOfWeek.name, "isEmpty" to false) },
            "channelPrograms" to channels.map { channel ->
                mapOf(
                    "channel" to channel,
                    "items" to schedule(channel["id"], date, (if (previous) -1L else 0L)..(if (next) 1L else 0L)).map { (day, it, time) ->
                        mapOf(
                            "id" to "${it["id"]}-$day",
                            "title" to it["title"],
                            "startAt" to time.first.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            "endAt" to time.second.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            "description" to it["description"],
                            "buttons" to listOf(
                                mapOf(
                                    "label" to "Watch", "labelLong" to "Watch now", "labelBackgroundColor" to "#C00000",
                                    "backgroundColor" to "#202020", "fontColor" to "#FFFFFF", "position" to "BOTTOM_RIGHT",
                                    "type" to if (it["contentId"] == channel["id"]) "LIVE" else "VOD", "content" to content(it["contentId"] as String),
                                )
                            ),
                        )
                    },
                )
            },
        )
    }

    /**
     * The channel's programmes on the [days] around [date] by day, start and end, as a schedule has them: one scheduled
     * later takes its time from those it overlaps (a day's last may run past midnight); they keep their part before it,
     * else their part after it, else they are not shown.
     */
    private fun schedule(channelId: Any?, date: LocalDate, days: LongRange): List<Triple<LocalDate, Map<*, *>, Pair<java.time.ZonedDateTime, java.time.ZonedDateTime>>> {
        val scheduled = programmes.filter { it["channelId"] == channelId }
        val shows = (days.first - 1..days.last + 1).flatMap { offset -> scheduled.map { offset to it } }.map { (offset, it) ->
            val start = date.plusDays(offset).atTime(java.time.LocalTime.parse(it["start"] as String)).atZone(ZoneId.systemDefault())
            Triple(offset, it, start to start.plusMinutes((it["minutes"] as Number).toLong()))
        }
        return shows.filter { it.first in days }.mapNotNull { (offset, programme, time) ->
            var (start, end) = time
            shows.filter { scheduled.indexOf(it.second) > scheduled.indexOf(programme) }.sortedBy { it.third.first }.forEach { (_, _, later) ->
                if (later.first < end && start < later.second) if (later.first <= start) start = later.second else end = later.first
            }
            if (start < end) Triple(date.plusDays(offset), programme, start to end) else null
        }.sortedBy { it.third.first }
    }

    private fun overview(session: Session?, categoryId: String) = mapOf(
        "sections" to ((catalogue["overview"] as Map<*, *>)[categoryId] as List<*>? ?: categoryRows(categoryId))
            .mapNotNull { section(session, it as Map<*, *>) }
    )

    /**
     * A category of the app's links that the catalogue's overview does not lay out: a row of the catalogue's contents
     * of its kind (a content type or a genre), none where it has none.
     */
    private fun categoryRows(categoryId: String): List<Map<String, Any?>> {
        val kind = CATEGORY_KINDS[categoryId] ?: throw HttpError(404, "not_found", "No such category.")
        val found = contents.values.filter { it["type"] == kind || kind in genres(it) }.map { it["id"] }
        return listOf(mapOf("id" to categoryId, "type" to "content", "title" to categoryId.replaceFirstChar(Char::uppercase), "contents" to found))
    }

    /** A row of the overview with what each of its contents has in it; a row with nothing in it is left out. */
    private fun section(session: Session?, section: Map<*, *>): Map<String, Any?>? {
        val now = java.time.ZonedDateTime.now()
        val items: List<Pair<Map<*, *>, Map<String, Any?>>> = when (section["type"]) {
            "watching" -> session?.account?.watching.orEmpty().map { (id, position) -> content(id) to mapOf("watchedTime" to position) }
            "rented" -> session?.account?.rented.orEmpty().filterValues { it.isAfter(now) }
                .map { (id, expiresAt) -> content(id) to mapOf("expiresAt" to expiresAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)) }
            "live" -> (catalogue["channels"] as List<*>).map { channel ->
                channel as Map<*, *>
                val programme = (dailyProgramme(now.toLocalDate(), previous = true) as Map<*, *>)["channelPrograms"].let { it as List<*> }
                    .map { it as Map<*, *> }.first { (it["channel"] as Map<*, *>)["id"] == channel["id"] }["items"].let { it as List<*> }
                    .map { it as Map<*, *> }.firstOrNull {
                        !now.isBefore(java.time.ZonedDateTime.parse(it["startAt"] as String)) && now.isBefore(java.time.ZonedDateTime.parse(it["endAt"] as String))
                    }
                content(channel["id"] as String) to mapOf("programme" to programme?.let { mapOf("title" to it["title"], "startAt" to it["startAt"], "endAt" to it["endAt"]) })
            }
            // A title's teaser texts (an upcoming one's release, in words) are what the row's label shows.
            else -> (section["contents"] as List<*>).map { content(it as String) }
                .map { it to mapOf("teaserText1" to it["teaserText1"], "teaserText2" to it["teaserText2"]) }
        }
        if (items.isEmpty()) return null
        return section.filterKeys { it != "contents" }.mapKeys { it.key as String } + mapOf("contents" to items.map { it.first }, "items" to items.map { it.second })
    }

    /** Titles that hold the query; without a query, the user's recent searches. */
    private fun search(session: Session?, query: String): Any {
        if (query.isBlank()) return mapOf("suggestions" to session?.account?.recentSearches.orEmpty(), "groups" to emptyList<Any>())
        val found = contents.values.filter { it["type"] != "trailer" && (it["title"] as String).contains(query.trim(), ignoreCase = true) }
        val (videos, shows) = found.partition { it["type"] in setOf("episode", "trailer", "bonus") }
        return mapOf(
            "suggestions" to found.map { it["title"] }.take(5),
            "groups" to listOf("shows" to shows, "videos" to videos).filter { it.second.isNotEmpty() }
                .map { (id, list) -> mapOf("id" to id, "title" to id.replaceFirstChar(Char::uppercase), "results" to list.map { mapOf("content" to it) }) },
        )
    }

    private fun upcoming() = mapOf("groups" to (catalogue["upcoming"] as List<*>).map { group ->
        mapOf("shows" to ((group as Map<*, *>)["shows"] as List<*>).map { show ->
            show as Map<*, *>
            val preview = (show["preview"] as String?)?.let(::content)
            mapOf("id" to show["id"], "content" to content(show["contentId"] as String), "isLive" to show["isLive"],
                "stream" to preview?.let { mapOf("isLive" to false, "length" to it["duration"], "url" to streamUrl((it["stream"] as Map<*, *>)["url"], it["id"]),
                    "videoType" to (it["stream"] as Map<*, *>)["type"], "content" to it, "allowCasting" to true, "properties" to emptyList<Any>()) })
        })
    })

    /** Whether the user may play the content: free, paid for, or rented until the time given. */
    private fun playable(session: Session?, content: Map<*, *>, rentedUntil: java.time.ZonedDateTime?) =
        content["distribution"] == "free" || session?.account?.paid == true || rentedUntil != null

    private fun genres(content: Map<*, *>) = (content["genres"] as List<*>?).orEmpty().map { (it as Map<*, *>)["name"] as String }

    /** What a movie's and a show's detail have in common: the tabs list only the pages with something on them. */
    private fun detail(content: Map<*, *>, playButton: Map<String, Any?>?, pages: List<Pair<String, Boolean>>): Map<String, Any?> {
        val trailers = (content["trailers"] as List<*>?).orEmpty().map { content(it as String) }
        val alike = contents.values.filter { it["type"] == content["type"] && it["id"] != content["id"] && genres(it).any(genres(content)::contains) }
        val titles = mapOf("episodes" to "Episodes", "info" to "About", "trailers" to "Trailer", "alike" to "More like this")
        val shown = pages + listOf("trailers" to trailers.isNotEmpty(), "alike" to alike.isNotEmpty())
        return mapOf(
            "content" to content,
            "playButton" to playButton,
            "trailerButton" to trailers.firstOrNull()?.let { mapOf("id" to it["id"], "url" to (it["stream"] as Map<*, *>?)?.get("url")) },
            "productionInfo" to content["productionInfo"],
            "subPages" to shown.filter { it.second }.mapIndexed { i, (type, _) -> mapOf("id" to type, "title" to titles[type], "type" to type, "isDefault" to (i == 0)) },
            "announcements" to content["announcement"]?.let { mapOf("text" to it) },
            "trailers" to trailers,
            "alike" to alike,
        )
    }

    private fun movieDetail(session: Session?, id: String): Any {
        val content = content(id).takeIf { it["type"] != "tvshow" } ?: throw HttpError(404, "not_found", "No such movie.")
        val rentedUntil = session?.account?.rented?.get(id)?.takeIf { it.isAfter(java.time.ZonedDateTime.now()) }
        val playable = playable(session, content, rentedUntil) && content["stream"] != null
        val playButton = mapOf("id" to id, "title" to "Play", "url" to (content["stream"] as Map<*, *>?)?.get("url"),
            "startTime" to session?.account?.watching?.get(id), "endTime" to content["duration"], "isLive" to (content["isLive"] == true))
        return detail(content, playButton.takeIf { playable }, listOf("info" to true)) + mapOf(
            "downloadInfo" to mapOf("available" to playable, "startTime" to 0),
            "subShows" to emptyList<Any>(),
            "availableUntil" to rentedUntil?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        )
    }

    /** A show with its seasons (numbered from its episodes) and the episodes of one: seasonId's, else the first. */
    private fun showDetail(session: Session?, id: String, seasonId: String?): Any {
        val content = content(id).takeIf { it["type"] == "tvshow" } ?: throw HttpError(404, "not_found", "No such show.")
        val episodes = contents.values.filter { (it["parentShow"] as Map<*, *>?)?.get("id") == id }
            .groupBy { "$id-${(it["seasonNumber"] as Number?)?.toInt() ?: 1}" }.toSortedMap()
        val selected = seasonId?.takeIf { it in episodes } ?: episodes.keys.firstOrNull()
        return detail(content, null, listOf("episodes" to episodes.isNotEmpty(), "info" to true)) + mapOf(
            "seasons" to episodes.keys.map { mapOf("id" to it, "name" to "Season ${it.substringAfterLast('-')}", "flag" to (it == selected)) },
            "episodes" to episodes[selected].orEmpty(),
        )
    }

    /** The catalogue by type and genre: the filters chosen narrow the list, and each filter lists its options. */
    private fun categoryContent(query: Map<String, String>): Any {
        val all = contents.values.filter { it["type"] != "livechannel" && it["type"] != "trailer" }
        val found = all.filter { c -> query["category"].let { it == null || c["type"] == it } && query["genre"].let { it == null || it in genres(c) } }
        fun modifier(name: String, type: String, title: String, values: List<String>) = mapOf(
            "name" to name, "type" to type, "title" to title, "isSelected" to (name in query),
            "options" to values.distinct().sorted().map { mapOf("name" to it.replaceFirstChar(Char::uppercase), "value" to it, "isSelected" to (query[name] == it)) },
        )
        // "page" is the page's size: the app asks for the next page while a full one came.
        val pageSize = 20
        val page = query["page"]?.toInt() ?: 1
        return mapOf(
            "total" to found.size, "page" to pageSize, "contents" to found.drop((page - 1) * pageSize).take(pageSize),
            "listingModifiers" to listOf(
                modifier("category", "listing-modifier-category", "Category", all.map { it["type"] as String }),
                modifier("genre", "listing-modifier-genre", "Genre", all.flatMap(::genres)),
            ),
            "resetFilters" to emptyList<Any>(),
        )
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    companion object {
        const val PORT = "novaplus.backend.port"
        const val CATALOGUE = "novaplus.backend.catalogue"
        const val SALTS = "novaplus.stream.salts"
        private val ID = Regex("(?!v1$)[a-z-]*[0-9][-a-z0-9]*")
        private val CATEGORY_KINDS = mapOf("movies" to "movie", "series" to "tvshow", "shows" to "tvshow", "sport" to "sport", "kids" to "Kids", "news" to "News")

        fun start(
            port: Int = System.getProperty(PORT)?.toInt() ?: 8085,
            catalogue: File = File(System.getProperty(CATALOGUE) ?: "stubs/backend/catalogue.json"),
        ) = NovaBackend(catalogue, port)

        @JvmStatic
        fun main(args: Array<String>) {
            println("Backend stand-in on ${start().baseUrl}")
        }
    }
}
