/*
 * Holds two composable lambdas as single shared objects, so callers can reuse the same instances
 * instead of building new lambdas.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.devicemanagement

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.main.R

object ComposableSingletons {
    /**
     * Produces the device list header as a lazy-list item, spanning the full width with 16 dp of
     * padding above and below.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        DevicesListHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        )
    }

    /**
     * Draws the delete drawable with a null content description, so accessibility services treat
     * the icon as decorative.
     */
    val iconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = null,
        )
    }
}
