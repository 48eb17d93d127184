package com.global.core

import android.content.Context
import android.os.Environment
import java.io.File

import java.util.Locale

import javax.inject.Inject

class FileUtils @Inject constructor(private val context: Context) : IFileUtils {

    // Downloads live in the app's own external music folder, or its files folder without one.
    override fun getEpisodeFile(episodeId: String): File =
        File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: context.filesDir, "$episodeId.mp3")

    override fun deleteFile(path: String): Boolean = path.isNotEmpty() && File(path).delete()

    companion object {
        private const val KILOBYTE = 1024.0
        private val UNITS = listOf("B", "KB", "MB", "GB")

        /**
         * A byte count as text with one decimal in the largest fitting unit, e.g. 1536 gives
         * "1.5 KB" and 52428800 "50.0 MB"; null gives "".
         */
        @JvmStatic
        fun getFileSize(size: Number?): String {
            size ?: return ""
            var value = size.toDouble()
            var unit = 0
            while (value >= KILOBYTE && unit < UNITS.lastIndex) {
                value /= KILOBYTE
                unit++
            }
            return if (unit == 0) "${value.toLong()} ${UNITS[0]}"
            else String.format(Locale.UK, "%.1f %s", value, UNITS[unit])
        }
    }
}
