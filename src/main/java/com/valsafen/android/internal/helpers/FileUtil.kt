/*
 * File helpers for recursive deletion, listing subdirectories or files, and writing bytes with
 * failures logged rather than thrown.
 */
package com.valsafen.android.internal.helpers

import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.IOException

internal object FileUtil {

	private fun deleteRecursive(file: File) {
		// list() is null for non-directories, which ends the recursion there before the file
		// itself is deleted.
		file.list()?.forEach { deleteRecursive(File(file, it)) }
		file.delete()
	}

	fun deleteDirectory(file: File) {
		deleteRecursive(file)
		file.delete()
	}

	fun getDirectories(path: String): Array<File>? {
		val ff = File(path)
		// A missing path gives null, and an existing non-directory also gets null from listFiles.
		if (!ff.exists()) {
			return null
		}
		return ff.listFiles(FileFilter { it.isDirectory })
	}

	fun getFiles(path: String): Array<File>? {
		val ff = File(path)
		if (!ff.exists()) {
			return null
		}
		return ff.listFiles(FileFilter { it.isFile })
	}

	fun write(file: File, data: ByteArray, append: Boolean) {
		try {
			FileOutputStream(file, append).use { fos -> fos.write(data) }
		} catch (exception: IOException) {
			Logger.logError(
				"FileUtil", "IOException writing to file: ${file.path} | message: ${exception.message}"
			)
		}
	}
}
