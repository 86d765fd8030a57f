/*
 * Collects ids of video representations whose cenc key id appears among the DRM key statuses,
 * walking every period and adaptation set in order. Only key ids are compared, so a listed key
 * counts whatever its status.
 */
package com.evnorix.ottplayer.utils.dash

import com.evnorix.ottplayer.utils.DrmHelper
import com.evnorix.ottplayer.utils.dash.DashMetadata.Period.AdaptationItem
import com.evnorix.ottplayer.utils.dash.DashMetadata.Period.AdaptationItem.ContentProtection
import com.evnorix.ottplayer.utils.extensions.addIfAbsent

fun DashMetadata.videoRepresentationIds(
    keyStatusList: List<DrmHelper.DrmKeyStatusListener.KeyStatus>
) : List<String> {

    val list = mutableListOf<String>()

    periods.forEach { period ->
        period.adaptationItems.forEach { item ->
            if (item.type == AdaptationItem.MediaType.VIDEO) {

                // Если нет KID - добавляем все
                if (item.contentProtections.isNotEmpty()) {

                    // Only the first Senc entry is checked; if the set has none, kids is null and
                    // its representations are kept.
                    val kids = item.contentProtections.firstOrNull { it is ContentProtection.Senc } as? ContentProtection.Senc

                    // KeyId это массив байтов, поэтому contentEquals
                    if (kids != null && keyStatusList.none { it.keyId.contentEquals(kids.keyId) }) {
                        // This returns from the inner forEach lambda only, skipping this
                        // adaptation set's representations and moving on to the next one.
                        return@forEach
                    }

                }

                item.representations.forEach {
                    list.addIfAbsent(it.id)
                }
            }
        }
    }

    return list
}
