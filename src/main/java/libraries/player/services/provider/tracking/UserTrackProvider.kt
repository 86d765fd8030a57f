/*
 * Builds the UserTrackTracking data for a PlayerStream, taking the id and the four extra params
 * from the stream's tracking block and the product and media ids from its custom fields.
 */
package libraries.player.services.provider.tracking

import libraries.player.services.provider.SuspendProvider
import net.zenvatra.novaplus.domain.UserTrackTracking
import net.zenvatra.novaplus.streams.model.PlayerStream

class UserTrackProvider(
    private val stream: PlayerStream
) : SuspendProvider<UserTrackTracking> {

    override suspend fun load(): UserTrackTracking {
        // The first custom field with a matching key wins, and a missing key leaves the id null.
        val productId: String? =
            stream.customFields.firstOrNull { it.key == "usertrackProductId" }?.value
        val mediaId: String? =
            stream.customFields.firstOrNull { it.key == "usertrackMediaId" }?.value
        return UserTrackTracking(
            id = stream.tracking?.id,
            productId = productId,
            mediaId = mediaId,
            extra = stream.tracking?.extra?.let {
                UserTrackTracking.Extra(
                    param1 = it.param1,
                    param2 = it.param2,
                    param3 = it.param3,
                    param4 = it.param4
                )
            }
        )
    }
}
