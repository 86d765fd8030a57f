package net.zenvatra.novaplus.streams.di

import org.koin.dsl.module

val streamsModule = module { }
