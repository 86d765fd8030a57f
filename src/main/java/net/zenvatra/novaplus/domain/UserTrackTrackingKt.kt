/*
 * Serializes a UserTrackTracking into an org.json object with product fields and optional extra
 * flags.
 */
package net.zenvatra.novaplus.domain

import org.json.JSONObject

fun UserTrackTracking.toJson(): JSONObject = JSONObject()
    .put("product", product)
    .put("productId", productId)
    .put("extra", extra?.let {
        JSONObject()
            .put("is_trial", it.isTrial)
            .put("is_tvod", it.isTvod)
            .put("partner", it.partner)
            .put("streaming_in_advance", it.streamingInAdvance)
    })
