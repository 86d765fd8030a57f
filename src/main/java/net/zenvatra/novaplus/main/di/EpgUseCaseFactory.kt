/*
 * Wraps the container's ContentConverter in a DailyEpgProgramConverter, the type that
 * interactorFactory resolves for its own converter.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.epg.domain.DailyEpgProgramConverter
import org.koin.core.definition.Definition

val epgUseCaseFactory: Definition<DailyEpgProgramConverter> = {
    DailyEpgProgramConverter(get<ContentConverter>())
}
