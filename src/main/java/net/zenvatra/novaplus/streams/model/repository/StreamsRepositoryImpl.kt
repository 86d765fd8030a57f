/*
 * Fetches a player stream for one request: it asks the protection provider for a timestamp and
 * hash, passes them with the request's fields to the API's playContent call, and converts the raw
 * response into a PlayerStream. When protection is unavailable, both protection arguments are sent
 * as null.
 */
package net.zenvatra.novaplus.streams.model.repository

import net.zenvatra.novaplus.networking.model.NovaApi
import net.zenvatra.novaplus.streams.model.PlayerStream
import net.zenvatra.novaplus.streams.model.RequestData
import net.zenvatra.novaplus.streams.model.converter.PlayerStreamConverter
import net.zenvatra.novaplus.streams.protection.PlayerStreamProtectionProvider
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class StreamsRepositoryImpl(
    private val apiDescription: NovaApi,
    private val playerStreamConverter: PlayerStreamConverter,
    private val playerStreamProtectionProvider: PlayerStreamProtectionProvider
) : PlayerStreamRepository {

    /**
     * Protection is computed first because its timestamp and hash are arguments of the API call;
     * the provider returns null instead of throwing.
     */
    override suspend fun getPlayerStream(requestData: RequestData): PlayerStream {
        val protection = playerStreamProtectionProvider.provide(requestData)

        // Each optional Boolean flag maps to 1 for true and 0 for false, while null stays null;
        // birthDate uses the same midnight-UTC ISO format as timestamp.
        val response = apiDescription.playContent(
            contentId = requestData.contentId,
            contentType = requestData.contentType,
            // the date is sent as the start of that day in UTC
            timestamp = requestData.timestamp?.atStartOfDay()?.atZone(ZoneOffset.UTC)
                ?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            isLive = requestData.isLive?.let { if (it) 1 else 0 },
            isDownload = requestData.isDownload?.let { if (it) 1 else 0 },
            isTrailer = requestData.isTrailer?.let { if (it) 1 else 0 },
            parentalPin = requestData.pin,
            birthDate = requestData.date?.atStartOfDay()?.atZone(ZoneOffset.UTC)?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            continueWatching = requestData.continueWatching?.let { if (it) 1 else 0 },
            pla = protection?.timestamp,
            plaHash = protection?.hash,
            isTrialConfirmed = requestData.isTrialConfirmed?.let { if (it) 1 else 0 },
        )
        // Errors from playContent are not caught here and reach the caller.
        return playerStreamConverter.convert(response)
    }
}
