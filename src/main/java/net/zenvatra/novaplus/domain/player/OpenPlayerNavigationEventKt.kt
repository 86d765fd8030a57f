/*
 * Packs an OpenPlayerNavigationEvent into a new Bundle as a Parcelable under the key "result".
 */
package net.zenvatra.novaplus.domain.player

import android.os.Bundle

fun OpenPlayerNavigationEvent.toBundle() = Bundle().apply {
    putParcelable("result", this@toBundle)
}
