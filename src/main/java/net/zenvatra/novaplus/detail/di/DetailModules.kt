package net.zenvatra.novaplus.detail.di

import org.koin.dsl.module

val detailModule = module { }

val detailUiModule = module { }
