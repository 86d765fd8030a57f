/*
 * Exposes the edit icon lambda as one shared composable singleton, keyed 761049475 to match its
 * trace key.
 */
package net.zenvatra.novaplus.profiles.ui.screens.edit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object EditProfileScreenLambdas {
    val editIconContent: (Composer, Int) -> Unit = composableLambdaInstance(
        761049475, false, EditIconLambda
    ) as (Composer, Int) -> Unit
}
