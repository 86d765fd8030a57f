package net.zenvatra.novaplus.utils

import android.content.Context
import java.io.File

object StorageUtils {
    /** The directory that downloaded media are stored in. */
    fun getDownloadStorage(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "downloads").apply { mkdirs() }
}
