/*
 * Creates an EpgContent from the container's EpgRepository, and fails at creation if no
 * EpgRepository is bound.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.epg.domain.EpgRepository
import net.zenvatra.novaplus.main.screens.epg.EpgContent
import org.koin.core.definition.Definition

val epgScreenViewModelFactory: Definition<EpgContent> = {
    EpgContent(get<EpgRepository>())
}
