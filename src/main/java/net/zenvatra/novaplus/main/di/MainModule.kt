package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.epg.domain.CurrentlyStreamedConverter
import net.zenvatra.novaplus.epg.domain.DailyEpgProgramConverter
import net.zenvatra.novaplus.epg.domain.EpgRepository
import org.koin.dsl.module

val mainModule = module {
    single<EpgRepository> { EpgDomainDefinition.instance(this, it) }
    factory<DailyEpgProgramConverter>(definition = epgUseCaseFactory)
    factory<CurrentlyStreamedConverter>(definition = interactorFactory)
}
