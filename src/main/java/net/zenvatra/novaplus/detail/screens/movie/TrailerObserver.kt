package net.zenvatra.novaplus.detail.screens.movie

import androidx.core.view.isVisible
import net.zenvatra.novaplus.detail.R
import net.zenvatra.novaplus.domain.Content

/**
 * Names the trailer that the header's trailer button plays under the picture; nothing without one.
 */
class TrailerObserver(private val layout: MovieDetailLayout) : (Content?) -> Unit {
    override fun invoke(trailer: Content?) {
        layout.trailerView.isVisible = trailer != null
        layout.trailerView.text = trailer?.let { layout.context.getString(R.string.content_detail_trailer_title, it.title) }
    }
}
