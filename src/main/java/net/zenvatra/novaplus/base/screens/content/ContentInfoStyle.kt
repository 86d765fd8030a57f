package net.zenvatra.novaplus.base.screens.content

import net.zenvatra.novaplus.domain.AgeRating
import net.zenvatra.novaplus.domain.Descriptor

/**
 * The info line of a header: its text, the age rating and descriptors after it, and below it
 * either genre chips (ListContentItem) or a subtitle (TextContentItem).
 */
sealed class ContentInfoStyle(val text: String, val ageRating: AgeRating?, val descriptors: List<Descriptor>) {

    class ListContentItem(title: String, rating: AgeRating?, descriptors: List<Descriptor>, items: List<String>) :
        ContentInfoStyle(title, rating, descriptors) {
        val genres: List<String> = items
    }

    class TextContentItem(header: String, title: String, rating: AgeRating?, descriptors: List<Descriptor>) :
        ContentInfoStyle(title, rating, descriptors) {
        val subtitle: String = header
    }
}
