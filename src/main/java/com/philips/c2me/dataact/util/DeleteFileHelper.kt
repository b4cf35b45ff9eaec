/*
 * Removes DataAct folders from the cache and files paths held by LaunchController.
 * deleteDataActFolder removes the C2ME_DataAct folder under the cache directory.
 * deleteDirectoryRecursively empties a directory depth-first and then removes it.
 * deleteNonZipDirectories applies that to each subdirectory whose name lacks the .zip suffix, and
 * deleteUnnecessaryFiles chains the cache cleanup with that pass over the DataAct folder in the
 * files directory.
 */
package com.philips.c2me.dataact.util

import app.download.LaunchController
import logging.LoggerRegistry
import java.io.File

internal object DeleteFileHelper {
    fun deleteDataActFolder(): Boolean {
        return try {
            val zipFolder = File(LaunchController.cacheDirPath, "C2ME_DataAct")

            // A missing folder yields false, the same result as a failed deletion.
            if (zipFolder.exists()) {
                zipFolder.deleteRecursively()
            } else {
                false
            }
        } catch (e: AssertionError) {
            LoggerRegistry.getDelegates().first().onAdded("FileManager", "Assertion error")
            false
        }
    }

    fun deleteDirectoryRecursively(dirPath: String): Boolean {
        val directory = File(dirPath)

        if (!directory.exists() || !directory.isDirectory) {
            return false
        }

        // listFiles returns null when the path cannot be listed, in which case only the final
        // directory delete is attempted.
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    // Subdirectories are emptied and removed first so the final delete meets an
                    // empty folder; the nested result is not checked.
                    deleteDirectoryRecursively(file.absolutePath)

                } else {
                    val deleted = file.delete()
                    LoggerRegistry.getDelegates().first().onAdded("FileManager", "File deleted: $deleted")
                }
            }
        }

        return directory.delete()
    }

    /**
     * Deletes every subdirectory of [dir] whose name does not end with ".zip".
     */

    suspend fun deleteNonZipDirectories(
        dir: File,
    ) {
        if (!dir.exists()) return
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                if (!file.name.endsWith(".zip") && file.isDirectory) {
                    deleteDirectoryRecursively(file.absolutePath)
                }
            }
        }
    }

    suspend fun deleteUnnecessaryFiles(
        retryCount: Int = 1,
    ) {
        deleteDataActFolder()
        try {
            val dir = File("${LaunchController.filesDirPath}${File.separator}DataAct")
            deleteNonZipDirectories(dir)

        } catch (e: AssertionError) {
            // A non-null selectMessage result only logs the error; otherwise the whole cleanup,
            // cache folder included, runs again with retryCount lowered by one.
            if (ZipManager.selectMessage(e.message, retryCount) != null) {
                LoggerRegistry.getDelegates().first().onAdded(
                    "FileManager", "Assertion Error while delete"
                )
            } else
                deleteUnnecessaryFiles(
                    retryCount - 1
                )
        }
    }
}
