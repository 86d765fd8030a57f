/*
 * Fetches EPG data from NovaApi and maps it through two converters; each getCurrentlyStreamed call
 * also publishes its result to a state flow that currentlyStreamedFlow exposes read-only.
 */
package net.zenvatra.novaplus.epg.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.zenvatra.novaplus.networking.model.NovaApi
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

internal class EpgRepositoryImpl(
    private val apiDescription: NovaApi, private val dailyEpgProgramConverter: DailyEpgProgramConverter, private val currentlyStreamedConverter: CurrentlyStreamedConverter
) : EpgRepository {

    /**
     * Stays null until getCurrentlyStreamed first succeeds; a failing API call or conversion
     * throws before the assignment and keeps the previous value.
     */
    private val currentlyStreamedStream = MutableStateFlow<CurrentlyStreamed?>(null)

    override suspend fun getCurrentlyStreamed(): CurrentlyStreamed {
        val response = apiDescription.getCurrentlyStreamed()
        val result = currentlyStreamedConverter.convert(response)

        currentlyStreamedStream.value = result
        return result
    }

    /**
     * A null date sends a null dateISO; the flags become 1 or 0, so loadPrevious true with
     * loadNext false sends previous=1, next=0.
     */
    override suspend fun getDailyEpgProgram(date: LocalDate?, loadPrevious: Boolean, loadNext: Boolean) =
        dailyEpgProgramConverter.convertToList(
            apiDescription.getDailyEpgProgram(dateISO = date?.format(DateTimeFormatter.ISO_LOCAL_DATE), previous = if (loadPrevious) 1 else 0, next = if (loadNext) 1 else 0)
        )

    override val currentlyStreamedFlow: Flow<CurrentlyStreamed?>
        get() = currentlyStreamedStream.asStateFlow()
}
