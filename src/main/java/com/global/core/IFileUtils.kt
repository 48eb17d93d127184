package com.global.core

/**
 * File helpers of the app's storage.
 */
interface IFileUtils {
    /**
     * The file that an episode's download is stored in.
     */
    fun getEpisodeFile(episodeId: String): java.io.File

    /**
     * Deletes the file at the path, if there is one.
     */
    fun deleteFile(path: String): Boolean
}
