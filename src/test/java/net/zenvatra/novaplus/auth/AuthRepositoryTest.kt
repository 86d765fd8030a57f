package net.zenvatra.novaplus.auth

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.exception.BadRequestException
import net.zenvatra.novaplus.user.model.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthRepositoryTest : BackendTest() {

    @Test
    fun loginStoresTheTokenAndTheUserAndAWrongPasswordIsReported() = runBlocking {
        val auth = get<AuthRepository>()
        val error = runCatching { auth.login("viewer@example.org", "wrong") }.exceptionOrNull()
        assertTrue(error is BadRequestException)
        assertEquals("The e-mail or the password is wrong.", error?.message)
        assertFalse(auth.isLoggedIn())

        auth.login("viewer@example.org", "viewer-pass")

        assertTrue(auth.isLoggedIn())
        assertEquals("viewer@example.org", get<UserRepository>().observeUser().first().email)
    }
}
