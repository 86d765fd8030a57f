/*
 * Renders DeleteProfileScreen with a fixed cannot-delete state built from the last-profile error
 * message, together with actions that do nothing. DeleteProfileScreenLambdas wraps this object
 * under key -1020075700, which is also the key passed to traceEventStart, and the skip check
 * decides on each call whether the screen is composed again.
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

internal object DeleteErrorLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if (!((changed and 0x0000000b) == 0x00000002 && composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1020075700, changed, -1,
                    "net.zenvatra.novaplus.profiles.ui.screens.delete.ComposableSingletons" +
                            "\$DeleteProfileScreenKt.lambda-2.<anonymous> (DeleteProfileScreen" +
                            ".kt:92)"
                )
            }
            // A single CLOSE primary button, a null secondary and isDestructive false set this
            // state apart from the confirm state.
            DeleteProfileScreen(
                state = DeleteProfileUi.State(
                    screenContent = DeleteProfileUi.State.ScreenContent(
                        title = AndroidString.Resource(R.string.delete_profile_cant_delete_title),
                        message = AndroidString.Resource(R.string.delete_profile_error_last_profile),
                        isDestructive = false,
                        primaryButton = DeleteProfileUi.State.ButtonType.CLOSE,
                        secondaryButton = null
                    ),
                    isDeleting = false,
                    actionFailed = false
                ),
                actions = DeleteErrorCallback()
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the earlier composed output instead of running the body.
            composer.skipToGroupEnd()
        }
    }
}
