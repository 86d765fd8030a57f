/*
 * Holds the two delete-screen composable lambdas as shared singletons, each wrapped with
 * composableLambdaInstance under the key its lambda also passes to tracing.
 */
package net.zenvatra.novaplus.profiles.ui.screens.delete

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object DeleteProfileScreenLambdas {
    val deleteConfirmContent: (Composer, Int) -> Unit = composableLambdaInstance(
        1048327316, false, DeleteConfirmLambda
    ) as (Composer, Int) -> Unit

    val deleteErrorContent: (Composer, Int) -> Unit = composableLambdaInstance(
        -1020075700, false, DeleteErrorLambda
    ) as (Composer, Int) -> Unit
}
