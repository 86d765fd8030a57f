/*
 * Turns a currently-streamed response into a domain snapshot: the response date plus, for each
 * channel, its id and its current and next programmes.
 */
package net.zenvatra.novaplus.epg.domain

import net.zenvatra.novaplus.networking.model.response.CurrentlyStreamedResponse

class CurrentlyStreamedConverter(
    private val dailyEpgProgramConverter: DailyEpgProgramConverter,
) {


    /**
     * A missing current or next programme stays null, convertItem gets null as its second
     * argument, and the entries are collected into a set, so equal entries collapse.
     */
    fun convert(currentlyStreamedResponse: CurrentlyStreamedResponse): CurrentlyStreamed {

        return CurrentlyStreamed(
            date = currentlyStreamedResponse.meta.date,
            channels = currentlyStreamedResponse.channels
                .map { channelStreamedResponse ->
                    CurrentlyStreamed.ChannelEntry(
                        id = channelStreamedResponse.id,
                        current = channelStreamedResponse.current?.let { programItem ->
                            dailyEpgProgramConverter.convertItem(programItem, null)
                        },
                        next = channelStreamedResponse.next?.let { programItem ->
                            dailyEpgProgramConverter.convertItem(programItem, null)
                        }
                    )
                }.toSet()
        )
    }
}
