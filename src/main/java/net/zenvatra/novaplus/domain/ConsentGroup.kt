/*
 * Holds a titled consent group with a mandatory flag and its consents, as values that can be
 * passed in Android parcels or through Java serialization.
 */
package net.zenvatra.novaplus.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ConsentGroup(
    val label: String,
    val title: String?,
    val description: String?,
    val tooltip: String?,
    val mandatory: Boolean,
    val consents: List<Consent>
) : Parcelable, Serializable {

    /**
     * Only the id and title are required; the linked text, web URL and page id may be null.
     */
    @Parcelize
    data class Consent(
        val id: String,
        val title: String,
        val linkedText: String?,
        val webUrl: String?,
        val pageId: String?
    ) : Parcelable, Serializable
}
