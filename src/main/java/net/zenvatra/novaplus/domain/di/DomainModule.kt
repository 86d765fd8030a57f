/*
 * Builds the domain Koin module from DomainModuleInitializer's declarations.
 */
package net.zenvatra.novaplus.domain.di

import org.koin.dsl.module

val domainModule = module(moduleDeclaration = DomainModuleInitializer)
