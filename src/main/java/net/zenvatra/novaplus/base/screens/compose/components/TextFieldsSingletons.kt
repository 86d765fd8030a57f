/*
 * Builds one composable lambda that stacks several TextFields.Primary calls and one
 * TextFields.Password call in a full-width, padded, spaced column on the theme background. Only
 * the first field is backed by remembered state, so it alone updates as the user types. The others
 * pass fixed text and ignore edits, each pinned to one mix of empty or filled text, assistive text
 * and error flag.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * Holding the lambda in an object property gives callers one shared instance to invoke inside
 * their own composition.
 */
object TextFieldsSingletons {

    // Sample column showing every text field variant
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = NovaTheme.colors.background)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // remember keeps the string across recompositions of this column, starting from empty;
            // without it the field would reset on each recomposition.
            val valueState = remember { mutableStateOf("") }
            // Each edit is written back to valueState, which recomposes the column and feeds the
            // new value in as text.
            TextFields.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = valueState.value,
                onValueChange = { valueState.value = it },
                placeholder = "Hint"
            )
            // Empty text with a no-op callback holds this field in its placeholder-only look;
            // typing changes nothing.
            TextFields.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = "",
                onValueChange = {},
                placeholder = "Hint"
            )
            TextFields.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = "Text",
                onValueChange = {},
                placeholder = "Hint"
            )
            TextFields.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = "Text",
                onValueChange = {},
                placeholder = "Hint",
                assistiveText = "Assistive text"
            )
            // Same inputs as the field above plus isError = true, so the normal and error looks
            // sit side by side.
            TextFields.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = "Text",
                onValueChange = {},
                placeholder = "Hint",
                assistiveText = "Assistive text",
                isError = true
            )

            // The next three repeat the empty, filled and assistive-text cases.
            TextFields.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = "",
                onValueChange = {},
                placeholder = "Hint",
            )
            TextFields.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = "Text",
                onValueChange = {},
                placeholder = "Hint",
            )
            TextFields.Primary(
                modifier = Modifier.fillMaxWidth(),
                text = "Text",
                onValueChange = {},
                placeholder = "Hint",
                assistiveText = "Assistive text",
            )
            // Password takes the same fixed text and assistive text as the Primary cases, with
            // "Password" as its placeholder.
            TextFields.Password(
                modifier = Modifier.fillMaxWidth(),
                text = "Text",
                onValueChange = {},
                placeholder = "Password",
                assistiveText = "Assistive text"
            )

        }
    }
}
