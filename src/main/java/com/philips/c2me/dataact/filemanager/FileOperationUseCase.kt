/*
 * Turns save and zip requests into events on the shared bus. Once subscribe has registered
 * handlers, each request runs as a coroutine in the caller's scope against the files directory.
 * All writes and the zip of one instance share the epoch second taken at construction. Launched
 * jobs are kept so cancelAll can stop them, and cancelAll also removes every bus listener,
 * including ones registered elsewhere.
 */
package com.philips.c2me.dataact.filemanager

import app.download.FileMetadata
import app.download.LaunchController
import app.download.ZipState
import com.philips.c2me.dataact.util.FileManager
import com.philips.c2me.dataact.util.ZipManager
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FileOperationUseCase {
    /**
     * Fixed at construction and passed to both the write and the zip, so files from one instance
     * share this timestamp.
     */
    private val startedAt = Instant.now().epochSecond
    private val pendingJobs = mutableListOf<Job>()

    suspend fun deleteStoredFile() = FileManager.autoDeleteOldFiles(LaunchController.filesDirPath)

    fun cancelAll() {
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
        FileEventBus.clearAll()
    }

    suspend fun hasStoredFiles() = FileManager.deleteZipFolder()

    fun postSaveFile(fileData: ByteArray, fileMetadata: FileMetadata) {
        // Empty payloads are dropped without dispatching.
        if (fileData.isNotEmpty()) {
            FileEventBus.dispatch(FileOperationEvent.SaveFile(fileData, fileMetadata))
        }
    }

    fun postZipRequest() {
        FileEventBus.dispatch(FileOperationEvent.Zip)
    }

    fun subscribe(
        scope: CoroutineScope,
        onSaveFileFailed: (String, FileOperationEvent.SaveFile) -> Unit,
        onZipFailed: (String) -> Unit,
    ) {
        // The placeholder instance only serves as a key; dispatch matches listeners by event
        // class, so every SaveFile event reaches this handler.
        FileEventBus.register(
            FileOperationEvent.SaveFile(
                byteArray = ByteArray(0),
                file = FileMetadata("", "", "", false)
            )
        ) {
            handleSaveFileEvent(it, scope, onSaveFileFailed)
        }

        FileEventBus.register(FileOperationEvent.Zip) {
            handleZipEvent(scope, onZipFailed)
        }
    }

    fun handleSaveFileEvent(
        saveEvent: FileOperationEvent,
        scope: CoroutineScope,
        onSaveFileFailed: (String, FileOperationEvent.SaveFile) -> Unit,
    ) {
        // Throws ClassCastException for any event that is not SaveFile.
        val event = saveEvent as FileOperationEvent.SaveFile

        val job = scope.launch {
            val errorMessage = FileManager.writeDataToFile(
                data = event.byteArray,
                fileMetadata = event.file,
                fileDirPath = LaunchController.filesDirPath,
                epochTime = startedAt,
            )

            errorMessage?.let {
                onSaveFileFailed(it, event)
            }
        }
        pendingJobs.add(job)
    }

    fun handleZipEvent(
        scope: CoroutineScope,
        onZipFailed: (String) -> Unit,
    ) {
        val job = scope.launch {
            val zipErrorMessage = ZipManager.zip(LaunchController.filesDirPath, startedAt)

            // A null message means success, which sets the screen state to ZipSuccess.
            zipErrorMessage?.let {
                onZipFailed(it)
            } ?: run {
                LaunchController.setScreenState(ZipState.ZipSuccess)
            }
        }
        pendingJobs.add(job)
    }

    fun isFileSaved(): Boolean = FileManager.hasDataAct(LaunchController.filesDirPath)

    fun hasZipFile(): Boolean = FileManager.hasZipFile(LaunchController.filesDirPath)
}
