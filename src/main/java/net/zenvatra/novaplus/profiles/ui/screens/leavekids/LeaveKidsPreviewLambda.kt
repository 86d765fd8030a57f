/*
 * Renders LeaveKidsProfileScreen with one hard-coded Profile and actions that do nothing, so the
 * screen composes with no loaded data and no navigation taking effect.
 * LeaveKidsProfileScreenLambdas wraps this object under key 485303490, the same value passed to
 * traceEventStart.
 */
package net.zenvatra.novaplus.profiles.ui.screens.leavekids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.domain.profiles.Profile

internal object LeaveKidsPreviewLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if (!((changed and 0x0000000b) == 0x00000002 && composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    485303490, changed, -1,
                    "net.zenvatra.novaplus.profiles.ui.screens" +
                            ".leavekids.ComposableSingletons\$LeaveKidsProfileScreenKt" +
                            ".lambda-1.<anonymous> (LeaveKidsProfileScreen.kt:95)"
                )
            }
            // The profile has no PIN, is not a demo, has a null hasDemoPin, AgeRating.NONE and
            // default Preferences, and its avatar carries a remote image URL.
            LeaveKidsProfileScreen(
                state = LeaveKidsProfileUi.State(
                    profile = Profile(
                        profileId = "1",
                        avatar = Profile.Avatar(
                            avatarId = "1",
                            url = "https://picsum.photos/200"
                        ),
                        isPinProtected = false,
                        name = "Jan",
                        isDemo = false,
                        hasDemoPin = null,
                        lockedState = Profile.AgeRating.NONE,
                        gender = Profile.Gender.FEMALE,
                        birthYear = "2000",
                        preferences = Profile.Preferences()
                    )
                ),
                actions = LeaveKidsCallback()
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached when the skip check holds, for example when changed = 2 and
            // composer.skipping is true; the screen and both trace calls are then bypassed.
            composer.skipToGroupEnd()
        }
    }
}
