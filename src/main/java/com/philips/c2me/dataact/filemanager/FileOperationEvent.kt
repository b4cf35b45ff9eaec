package com.philips.c2me.dataact.filemanager

import app.download.FileMetadata

/**
 * Represents different types of file events that can occur in the application.
 */
sealed class FileOperationEvent {
    data object Zip : FileOperationEvent()
    /**
     * Generated equality compares byteArray by reference, so two SaveFile events with equal bytes
     * are not equal keys.
     */
    data class SaveFile(val byteArray: ByteArray, val file: FileMetadata) : FileOperationEvent()

    data object DeleteFileFailed : FileOperationEvent()
    data object DeleteFileSuccess : FileOperationEvent()
}
