/*
 * Bridges the data act screen to file operations. deleteFileEvent deletes the zip folder through
 * FileManager and reports success or failure as a FileOperationEvent on the shared FileEventBus.
 * postZipEvent asks FileOperationUseCase for a zip only when a file is saved, and otherwise sets
 * the read-only loading state. isZipReady asks the same use case synchronously.
 */
package com.philips.c2me.dataact.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.c2me.dataact.filemanager.FileEventBus
import com.philips.c2me.dataact.filemanager.FileOperationEvent
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import com.philips.c2me.dataact.util.FileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for data act — posts delete/zip events and whether zip can be created.
 */
class DataActViewModel : ViewModel() {
    private val eventBus: FileEventBus = FileEventBus
    private val fileOperationUseCase: FileOperationUseCase = FileOperationUseCase()
    private val _isLoadingState = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = _isLoadingState.asStateFlow()

    fun deleteExistingFiles() {
        // A new IO scope is used here instead of viewModelScope, so this work is not cancelled
        // when the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            fileOperationUseCase.hasStoredFiles()
        }
    }

    fun deleteFileEvent() {
        viewModelScope.launch {
            val isSuccess = FileManager.deleteZipFolder();
            if (isSuccess) eventBus.dispatch(FileOperationEvent.DeleteFileSuccess)
            else eventBus.dispatch(FileOperationEvent.DeleteFileFailed)

        }
    }

    fun isZipReady(): Boolean {
        return fileOperationUseCase.hasZipFile()
    }

    fun postZipEvent() {
        viewModelScope.launch {
            // When no file is saved yet, the loading flag is set to true, and nothing in this
            // class resets it.
            if (fileOperationUseCase.isFileSaved())
                fileOperationUseCase.postZipRequest()
            else
                _isLoadingState.value = true
        }
    }
}
