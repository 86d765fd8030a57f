/*
 * Koin definitions for stream playback: the stream repository and converter, the provider that
 * signs requests, the date source, the player error factories, and the age-confirmation and
 * player-error ViewModels.
 */
package net.zenvatra.novaplus.streams.di

import net.zenvatra.novaplus.base.utils.CurrentDateProvider
import net.zenvatra.novaplus.streams.model.converter.PlayerStreamConverter
import net.zenvatra.novaplus.streams.model.converter.PlayerStreamConverterImpl
import net.zenvatra.novaplus.streams.model.repository.PlayerStreamRepository
import net.zenvatra.novaplus.streams.model.repository.StreamsRepositoryImpl
import net.zenvatra.novaplus.streams.protection.PlayerStreamProtectionProvider
import net.zenvatra.novaplus.streams.screens.adultwarning.AgeConfirmationViewModel
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeModalController
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeModalControllerImpl
import net.zenvatra.novaplus.streams.screens.errors.container.PlayerErrorModalViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The salts that sign play requests are a setting: the system property "novaplus.stream.salts",
 * three values separated by commas. Without them, requests go unsigned.
 */
val streamsModule = module {
    // single, so one repository is shared by every injection; the converter below is a factory and
    // is built anew each time.
    single<PlayerStreamRepository> { StreamsRepositoryImpl(get(), get(), get()) }
    factory<PlayerStreamConverter> { PlayerStreamConverterImpl(get(), get(), get(), get()) }
    // "a,b,c" splits to [a, b, c], while an unset property gives an empty list. Values are not
    // trimmed, so "a, b" yields " b" with a leading space.
    single { PlayerStreamProtectionProvider(System.getProperty("novaplus.stream.salts")?.split(",").orEmpty(), get()) }
    factory { CurrentDateProvider() }
    viewModel { AgeConfirmationViewModel(get()) }
    // Each of these error factories is registered as a factory, so every request builds a new
    // instance.
    factory(definition = NavigationErrorFactory)
    factory(definition = TrialWarningFactory)
    factory(definition = UpsellErrorFactory)
    factory(definition = GeneralErrorFactory)
    factory<ConfirmAgeModalController> { ConfirmAgeModalControllerImpl(get()) }
    // The first constructor argument comes from the parameters passed at injection; the other five
    // are resolved from the container.
    viewModel { params -> PlayerErrorModalViewModel(params.get(), get(), get(), get(), get(), get()) }
}
