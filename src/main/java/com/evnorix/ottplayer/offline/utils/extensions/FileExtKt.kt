/*
 * Recursive deletion and byte-size sums over a file tree.
 */
package com.evnorix.ottplayer.offline.utils.extensions

import java.io.File

internal fun File.deleteRecursively() {
    listFiles()?.forEach { it.deleteRecursively() }
    delete()
}

internal fun File.calculateSize(): Long {
    // A non-directory gives null from listFiles and uses length(), while an empty directory totals
    // 0.
    return listFiles()?.fold(0L) { acc, file -> acc + file.calculateSize() } ?: length()
}
