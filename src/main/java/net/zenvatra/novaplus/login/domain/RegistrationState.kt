package net.zenvatra.novaplus.login.domain

enum class RegistrationState { ENABLED, DISABLED }

/**
 * Whether the onboarding offers registration; the build's login module decides it.
 */
typealias LoginUseCase = RegistrationState
