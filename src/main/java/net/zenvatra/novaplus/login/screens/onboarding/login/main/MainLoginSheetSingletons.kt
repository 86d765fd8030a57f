/*
 * Exposes MainLoginSheetContentLambda through one singleton object as the property lambda_1.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.main

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object MainLoginSheetSingletons {
    val lambda_1: @Composable () -> Unit = MainLoginSheetContentLambda
}
