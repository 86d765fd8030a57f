/*
 * Builds a Content from a Headline, collapsing show, episode and live headlines into TV_SHOW
 * content with a blank title.
 */
package net.zenvatra.novaplus.domain

val Headline.mainContent: Content
    get() {
        val type = when (type) {
            ContentType2.MOVIE -> ContentType.MOVIE
            ContentType2.SHOW, ContentType2.EPISODE, ContentType2.LIVE -> ContentType.TV_SHOW
        }

        // For shows the parent show's id is used as the id
        val id = when (type) {
            // For example, an EPISODE headline with a parent show yields TV_SHOW content with the
            // parent's id, and without a parent it keeps its own id.
            ContentType.TV_SHOW -> content.parentShow?.id ?: content.id
            else -> content.id
        }
        return Content(
            id = id,
            type = type,
            ageRating = content.ageRating,
            title = "",
            descriptors = content.descriptors,
            format = content.format,
        )
    }
