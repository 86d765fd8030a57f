/*
 * Converts a Java class to its Kotlin class; every parameter other than the class is ignored.
 */
package net.zenvatra.novaplus.auth.di

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun kClassOf(
    scope: Scope,
    scopeName: String,
    parameters: ParametersHolder,
    parametersName: String,
    clazz: Class<*>
): KClass<*> {
    return clazz.kotlin
}
