/*
 * Renders a vertically scrolling error sheet from ErrorContainerState: a title, a description, an
 * optional benefits card and one confirm button. The sheet only reads the state, and its single
 * output is the button click, which it passes to ErrorPageActions.
 */
package net.zenvatra.novaplus.streams.screens.errors.general

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.DescriptionItem
import net.zenvatra.novaplus.base.screens.compose.components.PriceWithDescriptionItemsCard
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.utils.resolve
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer.ErrorContainerState

@Composable
internal fun GeneralErrorSheet(
    state: ErrorContainerState,
    actions: ErrorPageActions
) {
    // The nested-scroll interop connection comes before verticalScroll, so this Compose column's
    // scrolling can work with a scrolling parent from the View system.
    Column(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .padding(top = 35.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = state.title.resolve(),
            color = NovaTheme.colors.textPrimary,
            style = NovaTheme.typography.heading.title,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = state.description.resolve(),
            color = NovaTheme.colors.textSecondary,
            style = NovaTheme.typography.body.regular,
        )
        // When benefits is null, both the card and its 24dp spacer are skipped, so no extra gap is
        // left above the button.
        state.benefits?.let {
            Spacer(modifier = Modifier.height(24.dp))
            PriceWithDescriptionItemsCard(
                price = it.price,
                descriptionItems = it.items.map { itemText -> DescriptionItem(available = true, text = itemText) }
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        // The label comes from a string resource, and the click goes to onGeneralErrorButtonClick
        // as a method reference.
        Buttons.PrimaryLarge(
            text = stringResource(id = R.string.basic_understand),
            onClick = actions::onGeneralErrorButtonClick
        )
    }
}
