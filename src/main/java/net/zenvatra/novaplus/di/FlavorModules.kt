/*
 * Supplies no extra Koin modules; the list is empty.
 */
package net.zenvatra.novaplus.di

import org.koin.core.module.Module

val flavorModuleModules: List<Module> = emptyList()
