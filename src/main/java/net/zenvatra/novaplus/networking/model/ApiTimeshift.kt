package net.zenvatra.novaplus.networking.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.v

/**
 * Moshi generates this adapter, so the type of both fields needs its own registered adapter.
 */
@JsonClass(generateAdapter = true)
internal class ApiTimeshift(val startAt: v, val endAt: v)
