package net.zenvatra.novaplus.login.domain

enum class RegistrationState { ENABLED, DISABLED }
