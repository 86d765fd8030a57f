package net.zenvatra.novaplus.downloads.theo.di

import org.koin.dsl.module

val downloadsModuleTheo = module { }
