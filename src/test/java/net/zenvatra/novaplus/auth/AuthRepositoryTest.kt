/*
 * Checks the auth repository against the test backend that BackendTest provides, resolving every
 * collaborator through get, covering login, registration, password reset, logout and an expired
 * session. Each test runs in runBlocking, so its suspend calls run one after another on the test
 * thread. The expiry tests start collecting sessionEvents before the call that expires the
 * session, because an event sent before anyone collects it would not be seen.
 */
package net.zenvatra.novaplus.auth

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.SessionManager2
import net.zenvatra.novaplus.domain.exception.BadRequestException
import net.zenvatra.novaplus.domain.exception.SessionExpiredException
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthRepositoryTest : BackendTest() {

    @Test
    fun loginStoresTheTokenAndTheUserAndAWrongPasswordIsReported() = runBlocking {
        val auth = get<AuthRepository>()
        // runCatching keeps the failure so that both its type and its text can be checked, and the
        // failed login must leave nobody logged in.
        val error = runCatching { auth.login("viewer@example.org", "wrong") }.exceptionOrNull()
        assertTrue(error is BadRequestException)
        assertEquals("The e-mail or the password is wrong.", error?.message)
        assertFalse(auth.isLoggedIn())

        auth.login("viewer@example.org", "viewer-pass")

        assertTrue(auth.isLoggedIn())
        // first() takes the stored user as it is now, which shows that login saved the user and
        // not only the token.
        assertEquals("viewer@example.org", get<UserRepository>().observeUser().first().email)
    }

    @Test
    fun registrationSignsTheNewAccountInAndATakenAddressIsRefused() = runBlocking {
        val auth = get<AuthRepository>()
        auth.register("new@example.org", "secret-1", acceptNewsletter = true)

        assertTrue(auth.isLoggedIn())
        assertEquals("new@example.org", get<UserRepository>().fetchUser().email)
        assertTrue(runCatching { auth.register("viewer@example.org", "secret-1", false) }.exceptionOrNull() is BadRequestException)
    }

    @Test
    fun passwordResetIsRequestedForTheAddress() = runBlocking {
        get<AuthRepository>().resetPassword("viewer@example.org")

        // The backend records each reset request, so exactly one entry, the address, is expected.
        assertEquals(listOf("viewer@example.org"), backend.passwordResetRequests)
    }

    @Test
    fun logoutEndsTheSessionAndForgetsTheUser() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")

        // Logout goes through SessionManager2, and both the stored access token and the signed-in
        // user must be gone afterwards.
        get<SessionManager2>().logout()

        assertNull(get<CredentialsStore>().accessToken())
        assertFalse(get<UserRepository>().isUserSigned())
    }

    @Test
    fun anExpiredSessionLogsTheUserOut() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        // Expires the session on the backend, so the next authenticated call from the app fails.
        backend.expireSessions("viewer@example.org")
        // UNDISPATCHED runs the async body up to its first suspension at once, so the collector is
        // waiting before addFavorite fails; withTimeout fails the test after 5 s instead of
        // hanging.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { get<SessionManager2>().sessionEvents.first() } }

        // Adding a favourite needs the session, so here it must throw SessionExpiredException and
        // log the user out.
        val error = runCatching { get<FavoritesRepository>().addFavorite("m1") }.exceptionOrNull()

        assertTrue(error is SessionExpiredException)
        assertFalse(get<AuthRepository>().isLoggedIn())
        assertEquals(SessionManager2.SessionEvent.SESSION_EXPIRED, event.await())
    }

    @Test
    fun aScreenStartedAfterANewLoginIsNotToldThatTheOldSessionExpired() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        backend.expireSessions("viewer@example.org")
        val expired = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { get<SessionManager2>().sessionEvents.first() } }
        runCatching { get<FavoritesRepository>().addFavorite("m1") }
        // Waits until the first expiry event has been received, before logging in again.
        expired.await()

        get<AuthRepository>().login("viewer@example.org", "viewer-pass")

        // withTimeoutOrNull gives null if nothing arrives within 1 s, so a collector started after
        // the new login must not receive the earlier expiry.
        assertNull(withTimeoutOrNull(1_000) { get<SessionManager2>().sessionEvents.first() })
    }
}
