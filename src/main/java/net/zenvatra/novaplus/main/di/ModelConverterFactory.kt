/*
 * Supplies an UpcomingShowsConverter by building UpcomingShowsConverterImpl from a
 * ContentConverter and a PlayerStreamConverter that the container resolves.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.domain.converter.ContentConverter
import net.zenvatra.novaplus.main.model.converter.UpcomingShowsConverter
import net.zenvatra.novaplus.main.model.converter.UpcomingShowsConverterImpl
import net.zenvatra.novaplus.streams.model.converter.PlayerStreamConverter
import org.koin.core.definition.Definition

/**
 * The definition is typed as the interface, so get<UpcomingShowsConverter>() returns this Impl.
 */
val modelConverterFactory: Definition<UpcomingShowsConverter> = {
    UpcomingShowsConverterImpl(get<ContentConverter>(), get<PlayerStreamConverter>())
}
