/*
 * Builds a dependency-free OverviewRouterImpl typed as OverviewContent, which is the type
 * OverviewViewModel's factory requests.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.screens.overview.OverviewContent
import net.zenvatra.novaplus.main.screens.overview.OverviewRouterImpl
import org.koin.core.definition.Definition

val routerFactory: Definition<OverviewContent> = {
    OverviewRouterImpl()
}
