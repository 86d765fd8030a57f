/*
 * The contract for fetching a playable stream for a request; streamsModule binds it as a
 * singleton.
 */
package net.zenvatra.novaplus.streams.model.repository

import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.streams.model.RequestData

interface PlayerStreamRepository {
    suspend fun getPlayerStream(requestData: RequestData): PlayerStream
}
