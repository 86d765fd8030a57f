package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * Text whose phrases named by each link's key are clickable; a tap elsewhere calls onClick.
 */
object TextLinks {

    class Link(val key: String, val text: String, val onClick: () -> Unit)

    @Composable
    fun Text(
        text: String,
        textLinks: List<Link>,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        textStyle: TextStyle = NovaTheme.typography.body.medium,
        textColor: Color = NovaTheme.colors.content,
        linkStyle: TextStyle = NovaTheme.typography.button.link,
        linkColor: Color = NovaTheme.colors.link,
        onClick: () -> Unit = {}
    ) {
        val alpha = if (enabled) 1f else 0.5f
        val linkSpan = linkStyle.toSpanStyle().copy(color = linkColor.copy(alpha = alpha))
        val annotated = buildAnnotatedString {
            var position = 0
            while (position < text.length) {
                val next = textLinks
                    .map { it to text.indexOf(it.key, position) }
                    .filter { it.second >= 0 && it.first.key.isNotEmpty() }
                    .minByOrNull { it.second }
                if (next == null) {
                    append(text.substring(position))
                    break
                }
                val (link, start) = next
                append(text.substring(position, start))
                val annotation = LinkAnnotation.Clickable(link.text, TextLinkStyles(linkSpan)) {
                    if (enabled) link.onClick()
                }
                withLink(annotation) { append(link.key) }
                position = start + link.key.length
            }
        }
        Text(
            text = annotated,
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick
            ),
            style = textStyle.copy(color = textColor.copy(alpha = alpha))
        )
    }
}
