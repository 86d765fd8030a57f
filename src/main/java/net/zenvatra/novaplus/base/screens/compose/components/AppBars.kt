/*
 * Supplies the app's top bar composables, all coloured from NovaTheme. The general Top draws an
 * optional centred title and, when given a painter, an icon whose click calls an optional
 * callback. The two shorter Top overloads fill in the back-arrow drawable and pass their
 * navigate-back lambda through as that callback. NavigationIcon wraps a single tinted icon in an
 * IconButton.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme
import net.zenvatra.novaplus.base.screens.compose.utils.clickableBorderless

object AppBars {

    /**
     * Both the IconButton and the icon's own borderless click modifier call onIconClick, and a
     * null callback makes both no-ops, so the icon still draws but does nothing. The caller's
     * modifier goes on the Icon, not on the button.
     */
    @Composable
    fun NavigationIcon(
        onIconClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        iconPainter: Painter = painterResource(id = R.drawable.ic_ab_back)
    ) {
        IconButton(
            onClick = { onIconClick?.invoke() }
        ) {
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = modifier.clickableBorderless { onIconClick?.invoke() },
                tint = NovaTheme.colors.iconTint
            )
        }
    }

    /**
     * A null text leaves only the icon, and a null iconPainter leaves only the title, in which
     * case onIconClick is never called.
     */
    @Composable
    fun Top(
        text: String?,
        modifier: Modifier = Modifier,
        iconPainter: Painter? = null,
        onIconClick: (() -> Unit)? = null
    ) {
        TopAppBar(
            modifier = modifier,
            backgroundColor = NovaTheme.colors.appBarBackground
        ) {
            // CenterStart is the Box's default child placement; the title overrides it with
            // align(Center), so it stays centred across the full bar width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {

                text?.let {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = text,
                        color = NovaTheme.colors.appBarText,
                        style = NovaTheme.typography.heading.appBar,
                        textAlign = TextAlign.Center
                    )
                }

                iconPainter?.let {
                    IconButton(onClick = { onIconClick?.invoke() }) {
                        Icon(
                            painter = it,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clickableBorderless { onIconClick?.invoke() },
                            tint = NovaTheme.colors.iconTint
                        )
                    }
                }

                iconPainter?.let {
                    NavigationIcon(
                        modifier = Modifier.align(Alignment.Center),
                        iconPainter = it,
                        onIconClick = onIconClick
                    )
                }
            }
        }
    }

    /**
     * Titled back-navigation bar: the general Top with the back drawable and onNavigateBack as the
     * click callback.
     */
    @Composable
    fun Top(text: String, onNavigateBack: () -> Unit) {
        Top(
            text = text,
            iconPainter = painterResource(id = R.drawable.ic_ab_back),
            onIconClick = onNavigateBack
        )
    }

    /**
     * Passes null text, so the bar holds only the back icon.
     */
    @Composable
    fun Top(onNavigateBack: () -> Unit) {
        Top(
            text = null,
            iconPainter = painterResource(id = R.drawable.ic_ab_back),
            onIconClick = onNavigateBack
        )
    }
}
