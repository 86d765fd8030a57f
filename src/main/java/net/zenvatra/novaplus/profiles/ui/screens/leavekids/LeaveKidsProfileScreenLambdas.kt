/*
 * Exposes the leave-kids screen lambda as one shared composable singleton, wrapped under key
 * 485303490, which it also traces.
 */
package net.zenvatra.novaplus.profiles.ui.screens.leavekids

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object LeaveKidsProfileScreenLambdas {
    val leaveKidsContent: (Composer, Int) -> Unit = composableLambdaInstance(
        485303490, false, LeaveKidsPreviewLambda
    ) as (Composer, Int) -> Unit
}
