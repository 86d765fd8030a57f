/*
 * An Epoxy model for one grid cell. It loads a content's image into the thumbnail, sets the title
 * as the content description, and passes the content to onItemClickListener on tap.
 */
package net.zenvatra.novaplus.main.screens.search.svod

import android.view.ViewGroup
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.loadImage
import net.zenvatra.novaplus.domain.Content

/**
 * A found content's poster, one cell of the results grid; a tap opens the content.
 */
open class SearchResultModelBase : c<GridSearchResultLayout>() {

    @JvmField
    var content: Content? = null

    @JvmField
    var onItemClickListener: ((Content) -> Unit)? = null

    override fun x1(parent: ViewGroup) = GridSearchResultLayout(parent.context)

    override fun GridSearchResultLayout.w1() {
        // With no content set, the cell is left as it was, image and tap handler included.
        val content = content ?: return
        imgThumbnail.loadImage(content.image)
        imgThumbnail.contentDescription = content.title
        imgThumbnail.t { onItemClickListener?.invoke(content) }
    }

    /**
     * Compares only the content, so a new click listener on its own does not count as a change.
     */
    override fun equals(other: Any?) = super.equals(other) && (other as SearchResultModelBase).content == content

    override fun hashCode() = 31 * super.hashCode() + content.hashCode()
}
