/*
 * Stand-in for the device's Widevine content decryption module, on a device whose platform has none
 * (such as the Robolectric host). It opens sessions and asks for keys with the stream's own init
 * data, which the player sends to the licence server; it can read no licence and decrypt nothing.
 */
package drm

import android.media.DeniedByServerException
import android.os.PersistableBundle
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkCryptoConfig
import java.util.UUID

@OptIn(UnstableApi::class)
class WidevineModule(private val uuid: UUID) : ExoMediaDrm {
    private val sessions = mutableSetOf<String>()

    override fun setOnEventListener(listener: ExoMediaDrm.OnEventListener?) = Unit

    override fun setOnKeyStatusChangeListener(listener: ExoMediaDrm.OnKeyStatusChangeListener?) = Unit

    override fun setOnExpirationUpdateListener(listener: ExoMediaDrm.OnExpirationUpdateListener?) = Unit

    override fun openSession(): ByteArray = UUID.randomUUID().toString().toByteArray().also { sessions += String(it) }

    override fun closeSession(sessionId: ByteArray) {
        sessions -= String(sessionId)
    }

    /**
     * Sends the first scheme data's raw init data as the request, with an empty licence URL; the
     * platform's module builds its own challenge instead.
     */
    override fun getKeyRequest(
        scope: ByteArray,
        schemeDatas: List<DrmInitData.SchemeData>?,
        keyType: Int,
        optionalParameters: HashMap<String, String>?,
    ) = ExoMediaDrm.KeyRequest(schemeDatas?.firstNotNullOfOrNull { it.data } ?: ByteArray(0), "")

    /**
     * Every licence is refused here, so keys never load, whereas the platform's module reads the
     * response and loads its keys.
     */
    override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray =
        throw DeniedByServerException("No licence can be read here")

    override fun getProvisionRequest(): ExoMediaDrm.ProvisionRequest = throw IllegalStateException("The module needs no provisioning")

    override fun provideProvisionResponse(response: ByteArray) = Unit

    override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> = emptyMap()

    override fun requiresSecureDecoder(sessionId: ByteArray, mimeType: String) = false

    override fun acquire() = Unit

    override fun release() = sessions.clear()

    override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) = throw IllegalStateException("The module keeps no keys")

    override fun getMetrics(): PersistableBundle? = null

    override fun getPropertyString(propertyName: String) = ""

    override fun getPropertyByteArray(propertyName: String) = ByteArray(0)

    override fun setPropertyString(propertyName: String, value: String) = Unit

    override fun setPropertyByteArray(propertyName: String, value: ByteArray) = Unit

    override fun createCryptoConfig(sessionId: ByteArray) = FrameworkCryptoConfig(uuid, sessionId, false)

    override fun getCryptoType() = C.CRYPTO_TYPE_FRAMEWORK
}
