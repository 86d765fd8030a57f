package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.fondesa.recyclerviewdivider.g
import com.fondesa.recyclerviewdivider.m
import com.fondesa.recyclerviewdivider.s
import net.zenvatra.novaplus.base.utils.createDivider

fun createDividerDecoration(context: Context, controller: EpoxyController): RecyclerView.ItemDecoration =
    context.createDivider()
        .z { parent, divider ->
            isHorizontalDividerBetweenPlayables(controller, parent, divider)
        }
        .b()

// A divider is drawn only when it is horizontal and both neighbouring models are playable rows.
fun isHorizontalDividerBetweenPlayables(
    controller: EpoxyController,
    parent: m,
    divider: g,
): Boolean {
    val isHorizontalDivider = divider.d == s.HORIZONTAL

    val models = controller.adapter.copyOfModels
    val getModel = { child: Int -> models.getOrNull(child) }
    // getOrNull turns an out-of-range index, such as divider.c - 1 at zero, into null, which fails
    // the check.
    val areNeighborsPlayables = getModel(divider.c - 1) is ContentRowModel && getModel(divider.c) is ContentRowModel

    return isHorizontalDivider && areNeighborsPlayables
}
