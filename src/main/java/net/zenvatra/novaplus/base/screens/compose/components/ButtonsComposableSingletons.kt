/*
 * Defines one composable lambda that shows a sample of the Buttons variants, each with a no-op
 * click handler, in a scrollable column on the theme background. The modifier order matters: the
 * background comes first, so it fills the whole area behind the padding. The padding comes after
 * verticalScroll, so it sits inside the scrolled content and scrolls with it.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * Keeping the lambda as a val in an object means it is built once, when the object is first used,
 * and then reused.
 */
internal object ButtonsComposableSingletons {
    // Scrollable column showing every button variant
    val lambda_1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .background(NovaTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // Every handler is an empty lambda, so tapping these buttons does nothing.
            Buttons.Primary("Primary button", {})
            Buttons.Primary("Primary button disabled", {}, enabled = false)
            // Icon variants are listed both enabled and disabled, so each state can be compared
            // side by side.
            Buttons.Primary("Primary button", {}, iconPainter = painterResource(R.drawable.ic_done))
            Buttons.Primary("Primary button disabled", {}, enabled = false, iconPainter = painterResource(R.drawable.ic_done))
            Buttons.PrimaryLarge("Primary button", {})
            Buttons.PrimaryLarge("Primary button disabled", {}, enabled = false)
            Buttons.PrimaryLarge("Primary button", {}, iconPainter = painterResource(R.drawable.ic_done))
            Buttons.PrimaryLarge("Primary button disabled", {}, enabled = false, iconPainter = painterResource(R.drawable.ic_done))
            Buttons.Secondary("Secondary button", {})
            Buttons.SecondarySmall("Secondary small button", {})
            Buttons.SecondaryWithIcon("Secondary with icon", {}, painterResource(R.drawable.ic_done))
            Buttons.Tertiary("Tertiary button", {})
            // Social takes the painter before the click lambda, unlike the calls above, which pass
            // text then handler.
            Buttons.Social("Social", painterResource(R.drawable.ic_error), {})
        }
    }
}
