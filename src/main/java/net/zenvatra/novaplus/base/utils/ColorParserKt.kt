package net.zenvatra.novaplus.base.utils

import androidx.compose.ui.graphics.Color

/** A colour that the server writes as #RRGGBB or #AARRGGBB. */
fun parseColor(value: String): Color = Color(android.graphics.Color.parseColor(value))
