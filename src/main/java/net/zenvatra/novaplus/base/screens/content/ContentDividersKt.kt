package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid
import com.fondesa.recyclerviewdivider.Orientation
import com.fondesa.recyclerviewdivider.visibility.VisibilityProvider
import net.zenvatra.novaplus.base.utils.createDivider

fun createDividerDecoration(context: Context, controller: EpoxyController): RecyclerView.ItemDecoration =
    context.createDivider()
        .visibilityProvider(object : VisibilityProvider {
            override fun isDividerVisible(grid: Grid, divider: Divider) =
                isHorizontalDividerBetweenPlayables(controller, grid, divider)
        })
        .build()

// A divider is drawn only when it is horizontal and both neighbouring models are playable rows.
fun isHorizontalDividerBetweenPlayables(
    controller: EpoxyController,
    parent: Grid,
    divider: Divider,
): Boolean {
    val isHorizontalDivider = divider.orientation == Orientation.HORIZONTAL

    val models = controller.adapter.copyOfModels
    val getModel = { child: Int -> models.getOrNull(child) }
    // getOrNull turns an out-of-range index, such as divider.originY - 1 at zero, into null, which fails
    // the check.
    val areNeighborsPlayables = getModel(divider.originY - 1) is ContentRowModel && getModel(divider.originY) is ContentRowModel

    return isHorizontalDivider && areNeighborsPlayables
}
