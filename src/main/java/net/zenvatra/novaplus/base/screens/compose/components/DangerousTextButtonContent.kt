/*
 * Draws a rounded text button filled with the theme's orange. It shows either its label or, while
 * isLoading is true, a small spinner in the label's place. Both use the theme's white action-text
 * color.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

@Suppress("unused")
@Composable
fun DangerousTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isLoading: Boolean = false,
    text: String
){
    // Zero content padding lets the caller's modifier alone decide the button's size around the
    // centered content.
    TextButton(
        modifier = modifier,
        onClick = { onClick() },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = NovaTheme.colors.cmeOrange,
        ),
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(0.dp),
    ) {
        // Only one child is drawn at a time. The button stays enabled, so onClick still fires
        // while the spinner shows.
        if (isLoading) {
            // The spinner is fixed at 24dp so it stays small inside the unpadded button, rather
            // than taking its larger default size.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = NovaTheme.colors.actionWhiteText
            )
        } else {
            Text(
                text = text,
                style = NovaTheme.typography.button.base,
                color = NovaTheme.colors.actionWhiteText,
            )
        }
    }
}
