/*
 * Empty Koin component that gives plain classes getKoin access to the global container.
 */
package net.zenvatra.novaplus.player.model.repository

import org.koin.core.component.KoinComponent

internal class DependencyHolder : KoinComponent
