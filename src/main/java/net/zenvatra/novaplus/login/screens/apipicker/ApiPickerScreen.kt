/*
 * Shows a full-screen list of API environments from an ApiPickerState and passes user input to
 * ApiPickerActions. ApiPickerScreen puts a close button that calls onBackPressed above
 * OptionsList. OptionsList turns each environment into an ApiOption, and tapping one calls select
 * with that environment. This code only reads the state, so a new highlight appears only when the
 * caller supplies a state with a different selected value.
 */
package net.zenvatra.novaplus.login.screens.apipicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.networking.environment.ApiEnvironment

@Composable
fun ApiPickerScreen(
    state: ApiPickerState,
    actions: ApiPickerActions
) {
    Scaffold(
        backgroundColor = NovaTheme.colors.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
        ) {
            IconButton(
                onClick = actions::onBackPressed,
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
            // In a Column, a child's fillMaxSize covers only the space left below the close
            // button.
            OptionsList(
                items = state.items,
                selected = state.selected,
                actions = actions,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
private fun OptionsList(
    items: List<ApiEnvironment>,
    selected: ApiEnvironment?,
    actions: ApiPickerActions,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Highlighting uses equality against selected, so a null selected highlights no row, and
        // several equal items would all be highlighted.
        items(items) { option ->
            ApiOption(
                option = option,
                isSelected = option == selected,
                onSelect = { actions.select(option) }
            )
        }
    }
}

@Composable
private fun ApiOption(
    option: ApiEnvironment,
    isSelected: Boolean,
    onSelect: () -> Unit
) {
    // The label turns primary-coloured when selected, so the label and underline both mark the
    // chosen row.
    val contentColor = if (isSelected) {
        NovaTheme.colors.primary
    } else {
        NovaTheme.colors.onSurface
    }
    // The underline is only visible for the selected option
    val underlineColor = if (isSelected) {
        NovaTheme.colors.surface
    } else {
        Color.Transparent
    }

    // IntrinsicSize.Max sizes the column to its widest child, the label, so the fillMaxWidth
    // underline spans exactly the label's width instead of the whole list.
    Column(
        modifier = Modifier
            .clickable { onSelect() }
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = option.label,
            color = contentColor,
            style = NovaTheme.typography.body.regular
        )

        Spacer(modifier = Modifier.height(2.dp))

        // The underline is drawn even when not selected, just transparent, so every row keeps the
        // same 2 dp plus 3 dp extra height and rows don't shift when the selection changes.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(underlineColor)
        )
    }
}
