/*
 * Renders an age-confirmation sheet: a scrollable column with a title, a description, a
 * day/month/year picker and a confirm button. The date comes in as an ErrorContainer.AgeState
 * whose day, month and year are each a PickerState holding the selectable values and the current
 * selection. Every choice the user makes is forwarded to ConfirmAgeCallbacks. The only state kept
 * here is each cell's dropdown open flag, so a new selection appears only once the caller supplies
 * an updated state. The confirm button calls actions.confirm, and this code does not check the
 * chosen date.
 */
package net.zenvatra.novaplus.streams.screens.errors.age

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer

/**
 * Target angles for the dropdown arrow: 0 while the menu is closed, and 180 so the arrow points
 * the other way while it is open.
 */
private const val ROTATION_NORMAL = 0f
private const val ROTATION_FLIPPED = 180f

/**
 * Weight of the year cell against 1 for day and 1 for month, so the year gets 1.4 of 3.4 shares,
 * about 41% of the row width left after the two 8 dp gaps.
 */
private const val YEAR_CELL_WEIGHT = 1.4f

/**
 * Lays out three cells in a row, each bound to one PickerState of the age state and one setter on
 * the callbacks; only the month cell formats through formatMonth, while day and year show the raw
 * number.
 */
@Composable
private fun AgePicker(state: ErrorContainer.AgeState, actions: ConfirmAgeCallbacks) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        AgePickerCell(
            data = state.day,
            label = stringResource(R.string.adult_warning_picker_day),
            onSelectValue = actions::setDay,
            formatValue = { it.toString() },
            modifier = Modifier.weight(1f)
        )

        AgePickerCell(
            data = state.month,
            label = stringResource(R.string.adult_warning_picker_month),
            onSelectValue = actions::setMonth,
            formatValue = { formatMonth(it) },
            modifier = Modifier.weight(1f)
        )

        AgePickerCell(
            data = state.year,
            label = stringResource(R.string.adult_warning_picker_year),
            onSelectValue = actions::setYear,
            formatValue = { it.toString() },
            modifier = Modifier.weight(YEAR_CELL_WEIGHT)
        )
    }
}

/**
 * One dropdown field. Collapsed, it shows the label as a small caption above the formatted
 * selection, or the label alone in assistive style when nothing is selected. Expanded, it lists
 * each entry of data.values, and choosing one passes it to onSelectValue and closes the menu.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AgePickerCell(
    data: ConfirmAgeModalController.PickerState,
    label: String,
    onSelectValue: (Int) -> Unit,
    formatValue: @Composable (Int) -> String,
    modifier: Modifier = Modifier
) {
    // The open flag lives in each cell and survives recomposition through remember, so the three
    // cells open and close independently.
    var isDropdownExpanded: Boolean by remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = isDropdownExpanded,
        onExpandedChange = { isDropdownExpanded = !isDropdownExpanded },
        modifier = modifier.background(NovaTheme.colors.surface, RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 10.dp)
                .defaultMinSize(minHeight = 64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                if (data.selected != null) {
                    Text(
                        text = label,
                        style = NovaTheme.typography.caption.regular
                    )

                    Text(
                        text = formatValue(data.selected),
                        style = NovaTheme.typography.body.medium
                    )
                } else {
                    Text(
                        text = label,
                        style = NovaTheme.typography.body.assistive
                    )
                }
            }

            // Pushes the arrow to the end while keeping a minimal gap to the text
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minWidth = 8.dp)
            )

            // Animates between the two angles, so the arrow turns half a circle when the menu
            // opens or closes instead of jumping.
            val arrowRotation by animateFloatAsState(
                targetValue = if (isDropdownExpanded) ROTATION_FLIPPED else ROTATION_NORMAL,
                label = "arrow_rotation"
            )

            Icon(
                painter = painterResource(R.drawable.ic_dropdown),
                contentDescription = null,
                modifier = Modifier.rotate(arrowRotation),
                tint = NovaTheme.colors.icon
            )
        }

        // exposedDropdownSize gives the menu the width of the field it hangs from.
        DropdownMenu(
            expanded = isDropdownExpanded,
            onDismissRequest = { isDropdownExpanded = false },
            modifier = Modifier
                .background(NovaTheme.colors.surface)
                .exposedDropdownSize()
        ) {
            // Values are listed in the order the list gives them; an empty list opens an empty
            // menu.
            data.values.forEach { value ->
                DropdownMenuItem(
                    onClick = {
                        onSelectValue(value)
                        isDropdownExpanded = false
                    }
                ) {
                    Text(
                        text = formatValue(value),
                        style = NovaTheme.typography.body.medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * The outer column connects nested scrolling to the hosting view system, so the inner vertical
 * scroll can cooperate with a surrounding scrolling or dragging container, and the padding stays
 * outside the scrolled content.
 */
@Composable
fun ConfirmAgeSheet(state: ErrorContainer.AgeState, actions: ConfirmAgeCallbacks) =
    Column(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .padding(top = 35.dp, bottom = 24.dp)
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {

            Text(
                text = stringResource(R.string.adult_warning_title),
                color = NovaTheme.colors.textPrimary,
                style = NovaTheme.typography.heading.title
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.adult_warning_description),
                color = NovaTheme.colors.textSecondary,
                style = NovaTheme.typography.body.textStyle
            )

            Spacer(modifier = Modifier.height(32.dp))

            AgePicker(state, actions)

            Spacer(modifier = Modifier.height(32.dp))

            // confirm receives no date; the chosen values reach the callbacks only through setDay,
            // setMonth and setYear.
            Buttons.PrimaryLarge(
                text = stringResource(R.string.adult_warning_confirm),
                onClick = actions::confirm,
            )
        }
    }

/**
 * Maps a 1-based month number to its localized name string, for example 3 to the March resource;
 * any number outside 1 to 12, such as 0 or 13, yields an empty string instead of failing.
 */
@Composable
private fun formatMonth(monthIndex: Int): String {
    val monthString: String? = when (monthIndex) {
        1 -> stringResource(R.string.adult_warning_picker_month_january)
        2 -> stringResource(R.string.adult_warning_picker_month_february)
        3 -> stringResource(R.string.adult_warning_picker_month_march)
        4 -> stringResource(R.string.adult_warning_picker_month_april)
        5 -> stringResource(R.string.adult_warning_picker_month_may)
        6 -> stringResource(R.string.adult_warning_picker_month_june)
        7 -> stringResource(R.string.adult_warning_picker_month_july)
        8 -> stringResource(R.string.adult_warning_picker_month_august)
        9 -> stringResource(R.string.adult_warning_picker_month_september)
        10 -> stringResource(R.string.adult_warning_picker_month_october)
        11 -> stringResource(R.string.adult_warning_picker_month_november)
        12 -> stringResource(R.string.adult_warning_picker_month_december)
        else -> null
    }

    return monthString ?: ""
}
