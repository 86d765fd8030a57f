/*
 * Renders a rounded card listing feature rows, each marked with an included or not-included icon,
 * followed by an optional centred price block. The public card composable walks the supplied
 * DescriptionItem list in order and passes each entry's flag and text to a private row composable.
 * That row derives both its icon and its text colour from the one flag. Colours, shapes and
 * typography come from NovaTheme.
 */
package net.zenvatra.novaplus.base.screens.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * Composable zobrazující řádek s ikonou dostupnosti a textem popisku.
 * @param available Zda je položka dostupná (určuje ikonu a barvu textu).
 * @param text Text popisku.
 */
@Composable
private fun DescriptionItemComposable(
    available: Boolean,
    text: String
) {
    Row {
        // The icon is treated as decorative, so availability is shown only by the icon and the
        // text colour.
        Image(
            painter = painterResource(
                id = if (available) R.drawable.ic_included else R.drawable.ic_notincluded
            ),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Turning off includeFontPadding drops the platform's extra top and bottom font padding,
        // so the text height follows the font metrics alone.
        Text(
            text = text,
            color = colorResource(
                id = if (available) R.color.content else R.color.info
            ),
            style = NovaTheme.typography.body.medium.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}

/**
 * Composable pro zobrazení volitelného nadpisu ([price]) a seznamu položek ([descriptionItems])
 * v kartě se zaoblenými rohy.
 * @param price Volitelný nadpis (např. cena balíčku).
 * @param descriptionItems Seznam položek pro zobrazení v kartě.
 * @param modifier Modifikátor pro úpravu karty.
 */
@Composable
fun PriceWithDescriptionItemsCard(
    price: String?,
    descriptionItems: List<DescriptionItem>,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before the background, so any padding the caller passes
    // sits outside the painted card rather than inside it.
    Column(
        modifier = modifier.background(
            NovaTheme.colors.cardBackground,
            RoundedCornerShape(8.dp)
        )
    ) {
        // Padding of 24dp surrounds the rows, and the 16dp gaps go only between rows. An empty
        // list still leaves a 48dp-tall blank area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            descriptionItems.forEach { item ->
                DescriptionItemComposable(
                    available = item.available,
                    text = item.text
                )
            }
        }
        // The price is drawn below the items, not above them. A null price omits the block, but an
        // empty string still draws the coloured block.
        if (price != null) {
            // Padding comes after the background, so the 24dp inset is filled with the price
            // colour. Its 8dp corners match the card's corners.
            Text(
                text = price,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        NovaTheme.colors.priceBackground,
                        RoundedCornerShape(8.dp)
                    )
                    .padding(24.dp),
                color = NovaTheme.colors.priceText,
                textAlign = TextAlign.Center,
                style = NovaTheme.typography.heading.price
            )
        }
    }
}

/**
 * Náhled pro [PriceWithDescriptionItemsCard].
 */
@Composable
@Preview
private fun PriceWithDescriptionItemsCardPreview(
    @PreviewParameter(provider = PricePreviewParameterProvider::class) price: String?
) {
    // With a PreviewParameter, the tooling draws one preview for each price value the provider
    // supplies.
    NovaTheme {
        Box(
            modifier = Modifier
                .background(NovaTheme.colors.background)
                .padding(8.dp)
        ) {
            // The items mix true and false so that both icon and colour states appear.
            PriceWithDescriptionItemsCard(
                price = price,
                descriptionItems = listOf(
                    DescriptionItem(true, "Available 1"),
                    DescriptionItem(false, "Unavailable 2"),
                    DescriptionItem(
                        true,
                        "Najlep\u0161\u00ed svetov\u00fd futbal \u2013 Liga majstrov, Premier League, La Liga, Bundesliga, Serie A"
                    )
                )
            )
        }
    }
}
