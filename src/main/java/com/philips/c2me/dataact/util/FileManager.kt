/*
 * Stores downloaded data under a DataAct folder and handles its lookup and time-based deletion.
 * writeDataToFile builds a folder from the DataAct path, device ID and service name, and rejects
 * filenames that resolve outside that path. It then writes or appends the bytes and notifies the
 * host callback. On IOException it either returns ZipManager.selectMessage's result or calls
 * itself with one fewer retry. autoDeleteOldFiles uses isExpired to compare the stored epoch with
 * the configured retention in days.
 */
package com.philips.c2me.dataact.util

import app.download.DownloadState
import app.download.FileMetadata
import app.download.LaunchController
import logging.LoggerRegistry
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant

internal object FileManager {
    private fun isInsideFolder(baseFolder: File, target: File): Boolean {
        // Canonical paths resolve ".." segments and symbolic links, so a filename such as "../x"
        // resolves outside the base and fails. A target equal to the base itself is also rejected.
        val basePath = baseFolder.canonicalFile.toPath()
        val targetPath = target.canonicalFile.toPath()
        return targetPath != basePath && targetPath.startsWith(basePath)
    }

    private fun findFirstDataFile(
        fileDirPath: String,
    ): File? {
        val dataActFolder = File(fileDirPath + File.separator + "DataAct")
        // Listing order is not guaranteed, so "first" is whichever entry the file system returns
        // first; a missing folder gives null.
        val files = dataActFolder.listFiles()
        return files?.firstOrNull()
    }

    /**
     * Deletes the zip file in the DataAct folder of [fileDirPath] once the stored epoch
     * is older than the configured number of days.
     */
    suspend fun autoDeleteOldFiles(
        fileDirPath: String,
    ) {
        DeleteFileHelper.deleteDataActFolder()
        try {
            val configuration = LaunchController.configuration
            val configurationDays =
                configuration.autoDeleteAfterDays
            // Days become seconds, e.g. 30 days gives 2,592,000. Zero days gives 0, which
            // isExpired treats as never expiring.
            val autoDeleteTimeSeconds = configurationDays * 86400
            val zipFile = findZipFile(fileDirPath)
            if (zipFile != null) {
                // Expiry depends only on the stored epoch, not on the zip file's own timestamps.
                if (isExpired(
                        autoDeleteTimeSeconds
                    )
                ) {
                    deleteFile(
                        zipFile
                    )
                }
            }
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught and logged here; other exceptions propagate
            // to the caller.
            LoggerRegistry.getDelegates().first()
                .onAdded("FileManager", "Auto delete error:${e.message}")
        }
    }

    /**
     * @return the first file with the zip extension in the DataAct folder of [fileDirPath], or null
     */
    fun findZipFile(
        fileDirPath: String,
    ): File? {
        val dataActFolder = File(fileDirPath + File.separator + "DataAct")
        val files = dataActFolder.listFiles()
        // Returns the first entry in listing order whose extension is exactly "zip"; the
        // comparison is case-sensitive.
        files?.forEach { file ->
            if (file.extension == "zip") {
                return file
            }
        }
        return null
    }

    /**
     * Deletes [file] and logs the result.
     */
    fun deleteFile(
        file: File,
    ) {
        val isDeletedSuccessfully = file.delete()
        LoggerRegistry.getDelegates().first()
            .onAdded("FileManager", "File: ${file.name} deleted: $isDeletedSuccessfully")
    }

    /**
     * Deletes the DataAct folder with all its files and folders.
     * @return true if the folder was deleted
     */
    suspend fun deleteZipFolder(
        retryCount: Int = 1,
    ): Boolean {
        try {
            DeleteFileHelper.deleteDataActFolder()
            val zipFolder =
                File("${LaunchController.filesDirPath}${File.separator}DataAct")
            if (zipFolder.exists()) {
                // Reached only when the folder exists; a missing folder falls through to false.
                return DeleteFileHelper.deleteDirectoryRecursively(
                    zipFolder.absolutePath
                )
            }
        } catch (e: FileNotFoundException) {
            // A non-null selectMessage result logs and falls through to false; otherwise the
            // method recurses with retryCount lowered by one.
            if (ZipManager.selectMessage(e.message, retryCount) != null) {
                LoggerRegistry.getDelegates().first().onAdded("FileManager", "Delete zip error")
            } else
                return deleteZipFolder(
                    retryCount - 1
                )
        }
        return false
    }


    /**
     * @return true if the DataAct folder of [fileDirPath] contains a file
     */
    fun hasDataAct(
        fileDirPath: String,
    ): Boolean {
        val file = findFirstDataFile(fileDirPath = fileDirPath)
        return file?.exists() ?: false
    }

    /**
     * @return true if the DataAct folder of [fileDirPath] contains a zip file
     */
    fun hasZipFile(
        fileDirPath: String,
    ): Boolean {
        val file = findZipFile(fileDirPath)
        return file?.exists() ?: false
    }

    /**
     * Checks whether the stored epoch is older than the allowed age.
     * @param autoDeleteTime allowed age in seconds, 0 never expires
     * @return true if the stored epoch is at least [autoDeleteTime] seconds old
     */
    fun isExpired(
        autoDeleteTime: Int,
    ): Boolean {
        val storedEpoch = getStoredEpoch()
        return if (storedEpoch != null) {
            val currentInstant = Instant.now()
            val currentEpochSeconds = currentInstant.epochSecond
            // Example: a stored epoch of 1000 and a current time of 1700 give a diff of 700, which
            // counts as expired for an autoDeleteTime of 600.
            val diff = currentEpochSeconds - storedEpoch
            if (autoDeleteTime == 0) false else diff >= autoDeleteTime
        } else {
            false
        }
    }

    suspend fun writeDataToFile(
        data: ByteArray,
        fileMetadata: FileMetadata,
        fileDirPath: String,
        epochTime: Long,
        retryCount: Int = 1
    ): String? {
        try {
            LoggerRegistry.getDelegates().first().onAdded("FileManager", "Writing data to file")
            var filePath: String? = null
            // checking download state from LaunchController
            val downloadState: DownloadState? =
                LaunchController.downloadState.value

            // If the download is Finished, nothing is written and an empty string is returned;
            // after a successful write the result stays null.
            if (downloadState is DownloadState.Finished) {
                filePath = ""
            } else {
                val dataActPath: String =
                    buildDataActPath(
                        fileDirPath,
                        epochTimeStamp = epochTime
                    )
                val folderPath: String =
                    dataActPath + "${File.separator}${fileMetadata.deviceID}${File.separator}${fileMetadata.serviceName}"
                val folder = File(folderPath)

                // The check runs before mkdirs, so a rejected filename creates no directories.
                if (!isInsideFolder(File(dataActPath), File(folder, fileMetadata.filename))) {
                    throw IOException("File path outside of DataAct folder")
                }

                if (!folder.exists()) {
                    val success: Boolean = folder.mkdirs()
                    LoggerRegistry.getDelegates().first().onAdded("FileManager", "Directory created: $success")
                }

                val file = File(
                    folder, fileMetadata.filename
                )
                // appendToEOF selects append versus overwrite, and use closes the stream even when
                // write throws.
                FileOutputStream(file, fileMetadata.appendToEOF).use { it.write(data) }
                // The optional host callback receives the metadata with true only after the write
                // completes without an exception.
                LaunchController.hostCallback?.invoke(fileMetadata, true)
            }
            return filePath
        } catch (e: IOException) {
            // A non-null message is returned to the caller as the result; otherwise the same write
            // is retried with retryCount minus one.
            val message = ZipManager.selectMessage(e.message, retryCount)
            if (message != null) {
                return message
            } else
            return writeDataToFile(
                data,
                fileMetadata,
                fileDirPath,
                epochTime,
                retryCount - 1
            )
        }
    }
}
