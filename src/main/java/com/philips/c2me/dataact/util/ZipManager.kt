/*
 * Packs the DataAct folder into a zip beside it. zip builds the archive name, and createZipArchive
 * writes everything under the folder as relative entries, then reopens the archive to check that
 * it holds a nonempty file. An empty archive raises IOException, which zip retries once by
 * default. When no retry remains, zip deletes the zip folder and returns a failure message;
 * success returns null.
 */
package com.philips.c2me.dataact.util

import android.os.Build
import dalvik.system.ZipPathValidator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import logging.LoggerRegistry

internal object ZipManager {

    // Returns the message only once no retries are left.
    fun selectMessage(message: String?, retryCount: Int): String? {
        // With the default retryCount of 1, the first failure gets null and retries; the retry
        // runs with 0 and gets the message.
        return if (retryCount > 0) null else message
    }
    
    fun addFileToZip(file: File, deviceFolder: File, zos: ZipOutputStream) {
        // Example: folder /a/b and file /a/b/x/y.txt give entry x/y.txt, and directory entries get
        // a trailing separator.
        val relativePath = file.absolutePath
            .removePrefix(deviceFolder.absolutePath)
            .removePrefix(File.separator)

        val entryName = relativePath + if (file.isDirectory) File.separator else ""
        zos.putNextEntry(ZipEntry(entryName))

        if (file.isFile) {
            file.inputStream().use { it.copyTo(zos) }
        }
        zos.closeEntry()
    }

    fun addFolderToZip(deviceFolder: File, zos: ZipOutputStream) {
        if (deviceFolder.isDirectory) {
            // walk visits the folder itself first, then every descendant from the top down.
            deviceFolder.walk().forEach { file ->
                addFileToZip(file, deviceFolder, zos)
            }
        }
    }

    fun registerPathValidator(fileDirPath: String, epochTime: Long) {
        if (isPathValidatorAvailable()) {
            // ZipPathValidator exists only from API 34, hence the version check.
            ZipPathValidator.setCallback(ValidatorCallback(fileDirPath, epochTime))
        }
    }

    fun isPathValidatorAvailable(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    suspend fun createZipArchive(
        zipFile: File,
        fileDirPath: String,
        epochTime: Long
    ): String? {
        if (!zipFile.exists()) zipFile.createNewFile()

        val zipRootFolder = File(buildDataActPath(fileDirPath, epochTime))

        ZipOutputStream(FileOutputStream(zipFile.absolutePath)).use { zos ->
            addFolderToZip(zipRootFolder, zos)
        }

        registerPathValidator(fileDirPath, epochTime)

        // The archive is reopened only after the stream closes, because closing writes the central
        // directory that ZipFile reads.
        val outputZipFile = ZipFile(zipFile)
        val isZipFileValid = hasNonEmptyEntries(outputZipFile)
        outputZipFile.close()
        return handleSuccess(isZipFileValid)
    }

    suspend fun handleSuccess(isSuccess: Boolean): String? {
        if (!isSuccess) {
            LoggerRegistry.getDelegates().first().onAdded("FileManager", "Zip file is empty")
            throw IOException("Zip file is empty")
        }
        val message = "Zip file created successfully"
        LoggerRegistry.getDelegates().first().onAdded("FileManager", message)
        // Cleanup runs only after a valid archive; the null return signals success to zip's
        // caller.
        DeleteFileHelper.deleteUnnecessaryFiles()
        return null
    }

    private fun hasNonEmptyEntries(outputZipFile: ZipFile): Boolean {
        for (entry in outputZipFile.entries()) {
            // An archive holding only directories or empty files counts as empty.
            if (entry.size != 0L && !entry.isDirectory) {
                return true
            }
        }
        return false
    }

    suspend fun zip(fileDirPath: String, epochTime: Long, retryCount: Int = 1): String? {
        return runCatching {
            val zipFile = File(buildDataActPath(fileDirPath, epochTime) + ".zip")
            createZipArchive(zipFile, fileDirPath, epochTime)
        }.fold(
            onSuccess = { result -> result },
            onFailure = { e ->
                when (e) {
                    is IOException -> {
                        val fallbackMessage = selectMessage("zip operation failed.", retryCount)
                        if (fallbackMessage != null) {
                            // This is a non-local return from zip, allowed because fold is inline.
                            FileManager.deleteZipFolder()
                            return fallbackMessage
                        }
                        zip(fileDirPath, epochTime, retryCount - 1)
                    }
                    else -> throw e
                }
            }
        )
    }
}
