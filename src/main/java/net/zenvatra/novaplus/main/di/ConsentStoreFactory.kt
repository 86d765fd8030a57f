package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.model.consent.ConsentFormLoader
import net.zenvatra.novaplus.main.model.consent.ConsentRequester
import org.koin.core.definition.Definition

/**
 * Takes no dependencies from the container.
 */
val gdrpFactory: Definition<ConsentRequester> = {
    ConsentFormLoader()
}
