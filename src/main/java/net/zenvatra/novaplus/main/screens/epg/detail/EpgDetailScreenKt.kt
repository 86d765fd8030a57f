/*
 * Shows the detail view of one EPG program from an EpgDetailState: a title, a description capped
 * at 400 characters, a column of item buttons and a close button. EpgDetailScreen lays these out
 * in a scrolling column and passes the state's button list to the private Buttons composable.
 * Clicks leave only through EpgDetailActions: item buttons report the tapped item through
 * onButtonClick, and the close button calls onCloseClick.
 */
package net.zenvatra.novaplus.main.screens.epg.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.Buttons as AppButtons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.parseColor
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.epg.EpgButtonIconMapper

/**
 * Buttons appear top to bottom in list order, and an empty list leaves an empty column.
 */
@Composable
private fun Buttons(
    buttons: List<DailyEpgProgram.Item.Button>,
    onClick: (DailyEpgProgram.Item.Button) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        for (button in buttons) {
            // Each button is styled by its own item: the icon comes from EpgButtonIconMapper and
            // both colors are parsed from the item's color strings. The click lambda hands that
            // same item back to onClick.
            AppButtons.PrimaryLarge(
                text = button.labelLong,
                onClick = { onClick(button) },
                iconPainter = painterResource(EpgButtonIconMapper.iconFor(button)),
                backgroundColor = parseColor(button.backgroundColor),
                contentColor = parseColor(button.fontColor),
            )
        }
    }
}

@Composable
fun EpgDetailScreen(
    state: EpgDetailViewModel.EpgDetailState,
    actions: EpgDetailActions
) {
    // The scaffold insets are applied outside the scroll, while the 16 dp padding sits inside the
    // scrolled content.
    Scaffold(
        backgroundColor = NovaTheme.colors.background,
    ) { paddingValues ->
        Column(
            Modifier
                .fillMaxHeight()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            Spacer(Modifier.height(80.dp))
            Text(
                text = state.title,
                style = NovaTheme.typography.heading.large,
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = state.description.truncate(400),
                style = NovaTheme.typography.body.medium,
            )
            // This spacer and the one below have equal weights, so the leftover height is split
            // evenly above and below the item buttons.
            Spacer(Modifier.weight(1f))
            Buttons(
                state.buttons,
                actions::onButtonClick,
                Modifier.fillMaxWidth().padding(vertical = 8.dp)
            )
            Spacer(Modifier.weight(1f))
            AppButtons.Secondary(
                text = stringResource(R.string.basic_close),
                onClick = remember(actions) { actions::onCloseClick },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }
    }
}

// Cuts the text down to the given length, ending it with an ellipsis.
private fun String.truncate(length: Int): String {
    // With length 400, a 500-character description becomes its first 398 characters plus the
    // ellipsis, 399 in all. Text of 400 characters or fewer comes back unchanged.
    return if (this.length > length) {
        substring(0, length - 2) + "\u2026"
    } else this
}
