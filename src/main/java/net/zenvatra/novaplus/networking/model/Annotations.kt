package net.zenvatra.novaplus.networking.model

/**
 * A call whose failure never ends the session (the sign-in calls).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SkipLogoutAnnotation

/**
 * A call to an absolute URL that keeps its host whatever environment is selected.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EnvironmentBypass
