/*
 * Builds a CurrentlyStreamedConverter around the DailyEpgProgramConverter that the Koin container
 * resolves, such as one from epgUseCaseFactory.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.epg.domain.CurrentlyStreamedConverter
import net.zenvatra.novaplus.epg.domain.DailyEpgProgramConverter
import org.koin.core.definition.Definition

val interactorFactory: Definition<CurrentlyStreamedConverter> = {
    CurrentlyStreamedConverter(get<DailyEpgProgramConverter>())
}
