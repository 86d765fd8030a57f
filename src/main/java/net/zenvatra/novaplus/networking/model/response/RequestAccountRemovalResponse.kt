/*
 * JSON response model, decoded by a generated Moshi adapter, whose message field holds an
 * ApiAccountRemovalButton.
 */
package net.zenvatra.novaplus.networking.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestAccountRemovalResponse(val message: ApiAccountRemovalButton)
