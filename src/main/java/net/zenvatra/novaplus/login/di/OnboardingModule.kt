package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.model.converter.BenefitConverter
import net.zenvatra.novaplus.login.model.converter.BenefitConverterImpl
import net.zenvatra.novaplus.login.model.repository.LoginRepository
import net.zenvatra.novaplus.login.model.repository.OnboardingRepositoryImpl
import net.zenvatra.novaplus.login.screens.onboarding.OnboardingState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The login definitions that the onboarding screen needs; LoginModule.kt holds the others of the
 * login and is not built yet.
 */
val loginModule = module {
    viewModel { OnboardingState(get(), get(), get()) }
    single<LoginRepository> { OnboardingRepositoryImpl(get(), get()) }
    factory<BenefitConverter> { BenefitConverterImpl() }
}
