/*
 * Rebuilds a LinearLayout row of content metadata: an optional age rating caption, then one round
 * icon per descriptor, each followed by an 8 dp spacer. bindDescriptors is the public entry point,
 * and it caches its inputs in view tags so that rebinding equal data leaves the existing children
 * untouched.
 */
package net.zenvatra.novaplus.base.screens.content

import android.view.ViewGroup
import android.widget.LinearLayout
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.utils.appCompatImageView
import net.zenvatra.novaplus.base.utils.coil.CircleTransform
import net.zenvatra.novaplus.base.utils.applyContentCaption
import net.zenvatra.novaplus.base.utils.safeLoadMeasuredImage
import net.zenvatra.novaplus.domain.AgeRating
import net.zenvatra.novaplus.domain.Descriptor
import org.jetbrains.anko.dip
import org.jetbrains.anko.space
import org.jetbrains.anko.textView

/**
 * The rating is shown as its name.
 */
private fun LinearLayout.addAgeRating(ageRating: AgeRating) {
    textView {
        applyContentCaption()
        text = ageRating.name
    }
}

private fun LinearLayout.addDescriptors(descriptors: List<Descriptor>) {
    descriptors.forEach { descriptor ->
        addIcon(descriptor.value)
        space {
            layoutParams = ViewGroup.LayoutParams(dip(8), 0)
        }
    }
}

fun bindDescriptors(ageRating: AgeRating?, descriptors: List<Descriptor>, layoutDescriptors: LinearLayout) {
    // skip rebinding when the same data is already shown
    if (layoutDescriptors.getTag(R.id.layout_descriptors_age_rating_cache) == ageRating
        && layoutDescriptors.getTag(R.id.layout_descriptors_descriptors_cache) == descriptors
    ) return
    // Tags compare with equals, so a new list with equal elements counts as unchanged; on the
    // first call the descriptor tag is null while descriptors never is, so the row is built.
    layoutDescriptors.setTag(R.id.layout_descriptors_age_rating_cache,ageRating)
    layoutDescriptors.setTag(R.id.layout_descriptors_descriptors_cache,descriptors)

    layoutDescriptors.removeAllViews()
    layoutDescriptors.apply {
        ageRating?.let {
            addAgeRating(it)
            // The gap after the rating is added only when descriptors follow it.
            if (descriptors.isNotEmpty()) {
                space {
                    layoutParams = ViewGroup.LayoutParams(dip(8), 0)
                }
            }
        }
        addDescriptors(descriptors)
    }
}

/**
 * Each icon is a 14 dp square pushed down by a 2 dp top margin, loaded from the descriptor value
 * with a CircleTransform.
 */
private fun LinearLayout.addIcon(icon: String) {
    appCompatImageView {
        val size = dip(14)
        layoutParams = LinearLayout.LayoutParams(size, size).also { params ->
            params.topMargin = dip(2)
        }
        safeLoadMeasuredImage(
            icon,
            listOf(CircleTransform())
        )
    }
}
