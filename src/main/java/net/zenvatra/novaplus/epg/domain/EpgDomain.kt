/*
 * Declares the programme-guide repository contract and turns the backend's daily guide response
 * into domain models. convertToList maps the day, its selectable dates and each channel's
 * schedule, and hands every programme to convertItem, which passes button content to
 * ContentConverter. Parsing is strict: a malformed date or an unknown button enum name throws
 * rather than being skipped.
 */
package net.zenvatra.novaplus.epg.domain

import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.networking.model.response.DailyEpgProgramResponse
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

interface EpgRepository {
    suspend fun getCurrentlyStreamed(): CurrentlyStreamed

    suspend fun getDailyEpgProgram(date: LocalDate?, loadPrevious: Boolean, loadNext: Boolean): List<DailyEpgProgram>

    /**
     * It may emit null, so collectors must handle a missing snapshot.
     */
    val currentlyStreamedFlow: Flow<CurrentlyStreamed?>
}

/**
 * What each channel plays now and next.
 */
data class CurrentlyStreamed(val date: ZonedDateTime, val channels: Set<ChannelEntry>) {
    /**
     * A null current or next leaves that slot empty for the channel.
     */
    data class ChannelEntry(val id: String, val current: DailyEpgProgram.Item?, val next: DailyEpgProgram.Item?)
}

/**
 * Holds no state apart from the injected ContentConverter. Start times are rendered with the
 * 24-hour HH:mm pattern, so a start at five past eight in the evening reads 20:05.
 */
class DailyEpgProgramConverter(private val contentConverter: ContentConverter) {

    /**
     * It always returns a one-element list for the single day in the response. LocalDate.parse
     * expects the ISO yyyy-MM-dd form and throws DateTimeParseException otherwise.
     */
    fun convertToList(response: DailyEpgProgramResponse): List<DailyEpgProgram> = listOf(
        DailyEpgProgram(
            date = LocalDate.parse(response.date),
            availableDates = response.availableDates.map { DailyEpgProgram.AvailableDate(LocalDate.parse(it.day), it.label, it.isEmpty) },
            channelPrograms = response.channelPrograms.map { program ->
                DailyEpgProgram.ChannelProgram(
                    channel = with(program.channel) {
                        // Channel ids reuse the item Id wrapper. The channel's background colour
                        // also becomes each item's fallback highlight.
                        DailyEpgProgram.Channel(DailyEpgProgram.Item.Id(id), name, logo, transparentLogo, backgroundColor)
                    },
                    items = program.items.map { convertItem(it, program.channel.backgroundColor) },
                )
            },
        )
    )

    /**
     * The item's own highlight colour, else [channelColor].
     */
    fun convertItem(item: DailyEpgProgramResponse.Item, channelColor: String?) = DailyEpgProgram.Item(
        id = DailyEpgProgram.Item.Id(item.id),
        title = item.title,
        startAt = item.startAt,
        endAt = item.endAt,
        startAtFormatted = item.startAt.format(DateTimeFormatter.ofPattern("HH:mm")),
        description = item.description,
        shortDescription = item.shortDescription,
        image = item.image,
        buttons = item.buttons.orEmpty().map {
            // valueOf throws IllegalArgumentException for a position or type name that the enums
            // lack, which fails the whole conversion.
            DailyEpgProgram.Item.Button(
                it.label, it.labelLong, it.labelBackgroundColor, it.backgroundColor, it.fontColor,
                DailyEpgProgram.Item.Button.ButtonPosition.valueOf(it.position),
                DailyEpgProgram.Item.Button.ButtonType.valueOf(it.type),
                contentConverter.fromApiContent(it.content),
            )
        },
        currentBackgroundColor = item.currentBackgroundColor ?: channelColor,
    )
}
