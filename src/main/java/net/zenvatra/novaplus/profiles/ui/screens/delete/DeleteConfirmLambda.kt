/*
 * Renders DeleteProfileScreen with a fixed confirm-deletion state and actions that do nothing,
 * taking the composer and change flags as its two arguments. DeleteProfileScreenLambdas wraps this
 * object under key 1048327316, the same key it passes to traceEventStart, and the skip check
 * decides on each call whether the body runs.
 */
package net.zenvatra.novaplus.profiles.ui.screens.delete

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.profiles.ui.R

internal object DeleteConfirmLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if (!((changed and 0x0000000b) == 0x00000002 && composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1048327316, changed, -1,
                    "net.zenvatra.novaplus.profiles.ui.screens.delete.ComposableSingletons" +
                            "\$DeleteProfileScreenKt.lambda-1.<anonymous> (DeleteProfileScreen" +
                            ".kt:68)"
                )
            }
            // Destructive styling pairs CONFIRM as primary with CLOSE as secondary, and both
            // isDeleting and actionFailed are false, so the state describes the point before any
            // deletion is attempted.
            DeleteProfileScreen(
                state = DeleteProfileUi.State(
                    screenContent = DeleteProfileUi.State.ScreenContent(
                        title = AndroidString.Resource(R.string.delete_profile_confirm_delete_title),
                        message = AndroidString.Resource(R.string.delete_profile_confirm_delete_message),
                        isDestructive = true,
                        primaryButton = DeleteProfileUi.State.ButtonType.CONFIRM,
                        secondaryButton = DeleteProfileUi.State.ButtonType.CLOSE
                    ),
                    isDeleting = false,
                    actionFailed = false
                ),
                actions = DeleteConfirmCallback()
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
