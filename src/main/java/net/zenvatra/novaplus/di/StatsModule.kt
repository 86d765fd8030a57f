/*
 * Declares a Koin module with no definitions, so loading it binds nothing.
 */
package net.zenvatra.novaplus.di

import org.koin.dsl.module

val statsModule = module { }
