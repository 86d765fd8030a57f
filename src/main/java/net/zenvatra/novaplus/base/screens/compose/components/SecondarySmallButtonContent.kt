/*
 * Draws the same underlined text button layout as Secondary, but at a fixed 34dp height and with
 * the small button typography.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Suppress("unused")
@Composable
fun SecondarySmall(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
){
    // The 34dp height is chained after the caller's modifier, so it applies within whatever
    // constraints that modifier already sets.
    TextButton(
        modifier = modifier.height(34.dp),
        onClick = onClick,
        contentPadding = PaddingValues(0.dp),
    ) {
        // Intrinsic width keeps the underline as wide as the small label rather than the full
        // button width.
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .width(IntrinsicSize.Max),
        ) {
            Text(
                text = text,
                style = NovaTheme.typography.button.small,
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The divider is a 2dp, half-opacity orange bar with rounded 1dp corners, set 6dp
            // below the label as in Secondary.
            Divider(
                modifier = Modifier
                    .clip(RoundedCornerShape(1.dp)),
                color = NovaTheme.colors.cmeOrange.copy(alpha = 0.5f),
                thickness = 2.dp
            )
        }
    }
}
