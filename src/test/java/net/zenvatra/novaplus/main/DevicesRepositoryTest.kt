/*
 * Exercises the device calls against the test backend after a sign-in. backend.requestTvCode
 * issues a TV code that ContentRepository.activateDevice redeems, and ChannelRepository then lists
 * and removes devices.
 */
package net.zenvatra.novaplus.main

import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.exception.NotFoundException
import net.zenvatra.novaplus.main.model.repository.ChannelRepository
import net.zenvatra.novaplus.main.model.repository.ContentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DevicesRepositoryTest : BackendTest() {

    @Test
    fun devicesAreListedAndRemoved() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val devices = get<ChannelRepository>()
        val code = backend.requestTvCode("Living room TV")
        get<ContentRepository>().activateDevice(code)

        val listed = devices.getDevices()
        // The first entry is the signed-in device itself, and the activated TV follows it.
        assertEquals(listOf(true, false), listed.map { it.isCurrent })
        assertEquals("Living room TV", listed[1].name)

        devices.unregisterDevice(listed[1].id)
        // Removing the TV leaves only the current device.
        assertEquals(listOf(listed[0].id), devices.getDevices().map { it.id })
    }

    @Test
    fun aTvIsActivatedWithItsCodeOnlyOnce() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val code = backend.requestTvCode("Bedroom TV")

        assertEquals(code, get<ContentRepository>().activateDevice(code).userCode)
        // A code that was redeemed once is gone, so a second activation fails with
        // NotFoundException instead of returning.
        assertTrue(runCatching { get<ContentRepository>().activateDevice(code) }.exceptionOrNull() is NotFoundException)
    }
}
