package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.epg.domain.CurrentlyStreamedConverter
import net.zenvatra.novaplus.epg.domain.DailyEpgProgramConverter
import net.zenvatra.novaplus.epg.domain.EpgRepository
import net.zenvatra.novaplus.main.model.converter.DeviceActivationConverter
import net.zenvatra.novaplus.main.model.converter.DevicesConverter
import net.zenvatra.novaplus.main.model.repository.ChannelRepository
import net.zenvatra.novaplus.main.model.repository.ContentRepository
import org.koin.dsl.module

val mainModule = module {
    single<EpgRepository> { EpgDomainDefinition.instance(this, it) }
    factory<DailyEpgProgramConverter>(definition = epgUseCaseFactory)
    factory<CurrentlyStreamedConverter>(definition = interactorFactory)
    single<ChannelRepository> { ConverterRepositoryDefinition.instance(this, it) }
    single<ContentRepository> { ApiRepositoryDefinition.instance(this, it) }
    factory<DevicesConverter> { DefaultConverterDefinition.instance(this, it) }
    factory<DeviceActivationConverter> { BaseConverterDefinition.instance(this, it) }
}
