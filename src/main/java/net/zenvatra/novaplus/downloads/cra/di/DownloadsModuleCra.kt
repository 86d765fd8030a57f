package net.zenvatra.novaplus.downloads.cra.di

import org.koin.dsl.module

val downloadsModuleCra = module { }
