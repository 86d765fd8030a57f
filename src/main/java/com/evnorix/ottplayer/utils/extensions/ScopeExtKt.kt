/*
 * Runs block on a new CountScope, then calls finish unless block throws.
 */
package com.evnorix.ottplayer.utils.extensions

import com.evnorix.ottplayer.utils.CountScope

fun useScope(count: Int = 0, block: (CountScope) -> Unit) {
    val scope = CountScope(count)
    block(scope)
    scope.finish()
}
