/*
 * Requests play streams through the stream repository, with the signing salts set as a system
 * property, and checks what the backend grants or refuses.
 */
package net.zenvatra.novaplus.streams

import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.exception.GenericForbiddenException
import net.zenvatra.novaplus.domain.exception.NotPremiumException
import net.zenvatra.novaplus.streams.model.RequestData
import net.zenvatra.novaplus.streams.model.VideoType
import net.zenvatra.novaplus.streams.model.repository.PlayerStreamRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StreamsRepositoryTest : BackendTest() {

    /**
     * The salts live in a property of the whole JVM, so each test clears them to keep them from
     * reaching the next.
     */
    @After
    fun clearSalts() {
        System.clearProperty(SALTS)
    }

    @Test
    fun aSignedPlayRequestGetsTheStreamAndAPaidOneNeedsTheSubscription() = runBlocking {
        System.setProperty(SALTS, "a,b,c")
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val streams = get<PlayerStreamRepository>()

        val free = streams.getPlayerStream(RequestData("m1", contentType = "movie"))
        assertEquals(backend.baseUrl + "streams/m1/tone.wav", free.url)
        assertEquals(VideoType.MP4, free.videoType)
        assertEquals("The Lighthouse Keeper", free.content.title)

        // The paid film is refused with NotPremiumException until the backend marks the viewer's
        // subscription paid; then the stream comes with a length of 6300.
        assertTrue(runCatching { streams.getPlayerStream(RequestData("m2")) }.exceptionOrNull() is NotPremiumException)
        backend.setSubscriptionPaid("viewer@example.org", true)
        assertEquals(6300, streams.getPlayerStream(RequestData("m2")).length)
    }

    @Test
    fun aRequestSignedWithOtherSaltsIsRefused() = runBlocking {
        // The repository is taken while the salts are x,y,z, and the property moves to a,b,c only
        // afterwards; a request signed this way must be refused as forbidden.
        System.setProperty(SALTS, "x,y,z")
        val streams = get<PlayerStreamRepository>()
        System.setProperty(SALTS, "a,b,c")

        val error = runCatching { streams.getPlayerStream(RequestData("m1")) }.exceptionOrNull()

        assertTrue(error is GenericForbiddenException)
    }

    private companion object {
        const val SALTS = "novaplus.stream.salts"
    }
}
