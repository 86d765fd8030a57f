/*
 * Koin module filled by ProfilesModuleConfig.registerDefinitions.
 */
package net.zenvatra.novaplus.profiles

import org.koin.dsl.module

val profilesModule = module { ProfilesModuleConfig.registerDefinitions(this) }
