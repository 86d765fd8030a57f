/*
 * Builds a confirmation dialog in Compose with a title, a message and a row of up to two actions,
 * all drawn on the theme surface. Callers describe each action with a Button value holding its
 * label, click handler and progress flag, and Confirmation reads those values to set up its
 * buttons. Button clicks run only the callbacks the caller supplies, and dismissal is reported
 * through onDismiss.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

object Dialogs {

    /**
     * Plain description of one dialog action; isProgress defaults to false and is passed on to the
     * button's progress or loading parameter.
     */
    data class Button(
        val text: String,
        val onClick: () -> Unit,
        val isProgress: Boolean = false
    )

    @Composable
    fun Confirmation(
        title: String,
        message: String,
        confirmButton: Button,
        cancelButton: Button?,
        onDismiss: () -> Unit
    ) {

        /**
         * Turning off the platform default width lets the content span the window width, so the
         * side margin comes only from the padding below.
         */
        Dialog(
            onDismiss,
            DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Modifier order matters: the first 20dp horizontal padding sits outside the
            // background and leaves a margin around the surface, while the later 24dp sides, 32dp
            // top and 24dp bottom pad the text inside it.
            Column(
                Modifier
                    .padding(horizontal = 20.dp)
                    .background(NovaTheme.colors.surface)
                    .padding(horizontal = 24.dp)
                    .padding(top = 32.dp, bottom = 24.dp)
            ) {
                Text(title, color = NovaTheme.colors.textPrimary, style = NovaTheme.typography.subtitle1)
                Spacer(Modifier.height(24.dp))
                Text(message, color = NovaTheme.colors.textSecondary, style = NovaTheme.typography.body1)
                Spacer(Modifier.height(40.dp))
                // Both slots take weight 1 with 16dp between them, so each slot gets half the row
                // width minus 8dp.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Without a cancel button an empty spacer keeps the confirm button in the right half
                    if (cancelButton != null) {
                        // The cancel action uses the dangerous style, and its progress flag maps
                        // to isLoading.
                        DangerousTextButton(
                            text = cancelButton.text,
                            onClick = cancelButton.onClick,
                            modifier = Modifier.weight(1F),
                            isLoading = cancelButton.isProgress
                        )
                    } else {
                        Spacer(Modifier.weight(1F))
                    }
                    Buttons.PrimaryLarge(
                        confirmButton.text,
                        confirmButton.onClick,
                        Modifier.weight(1F),
                        isProgress = confirmButton.isProgress
                    )
                }

            }
        }

    }
}
