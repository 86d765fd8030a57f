package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/** A consent group's accordion: its title opens the group's links. */
object ConsentGroupSection {

    class Link(val text: String, val tag: String, val onClick: () -> Unit)

    @Composable
    fun Section(
        accordionTitle: String,
        headlineColor: TextStyle,
        headlineTextColor: Color,
        contentTextStyle: TextStyle,
        links: List<Link>,
    ) {
        var isExpanded by remember { mutableStateOf(false) }
        Column {
            Text(
                text = accordionTitle,
                style = headlineColor,
                color = headlineTextColor,
                modifier = Modifier.clickable { isExpanded = !isExpanded },
            )
            if (isExpanded) {
                links.forEach { link ->
                    Text(
                        text = link.text,
                        style = contentTextStyle,
                        color = NovaTheme.colors.link,
                        modifier = Modifier.clickable(onClick = link.onClick),
                    )
                }
            }
        }
    }
}
