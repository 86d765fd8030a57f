/*
 * Draws the edit icon from R.drawable.ic_edit as a 32 dp image on a circular background in the
 * theme's icon background colour. EditProfileScreenLambdas wraps it under key 761049475, which it
 * also reports when tracing is on, and the skip check lets recomposition reuse the earlier output.
 */
package net.zenvatra.novaplus.profiles.ui.screens.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.profiles.ui.R

internal object EditIconLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if (!((changed and 0x0000000b) == 0x00000002 && composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    761049475, changed, -1,
                    "net.zenvatra.novaplus.profiles.ui.screens.edit.ComposableSingletons" +
                            "\$EditProfileScreenKt.lambda-1.<anonymous> (EditProfileScreen.kt:240)"
                )
            }
            // Modifier order matters: size fixes the box at 32 dp, background then fills that
            // whole circle, and the 8 dp padding applied afterwards shrinks only the painter to 32
            // - 2 × 8 = 16 dp, leaving a coloured ring. A null contentDescription gives
            // accessibility services no label.
            Image(
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        NovaTheme.colors.icon.background,
                        CircleShape
                    )
                    .padding(8.dp)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
