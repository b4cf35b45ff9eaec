/*
 * Routes file-operation failures into the download UI as a retryable dialog, and resets launch
 * state on exit. Each error is logged to the first logger delegate under "FileManager".
 * showErrorWithRetry then enqueues an Interrupted download state whose retry action reruns the
 * supplied operation. The save-file variant retries with the same bytes and file, while the other
 * retries by posting a zip request. Any DownloadState the queue hands back to the trailing
 * callback is posted to LaunchController on the main dispatcher.
 */
package com.philips.c2me.dataact.util

import com.philips.c2me.dataact.filemanager.FileOperationEvent
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import app.download.Configuration
import app.download.DownloadState
import app.download.ErrorDetails
import app.download.LaunchController
import app.download.OnboardingState
import app.download.RecoveryAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LoggerRegistry

internal fun showErrorWithRetry(
    errorHandler: ErrorDialogQueue,
    onFileOperation: () -> Unit
) {
    fun invokeOnFileOperation() {
        onFileOperation()
    }
    // The retry callback captures onFileOperation, so pressing retry reruns exactly the operation
    // that failed, with ExitAction offered as the alternative.
    errorHandler.enqueue(
        DownloadState.Interrupted(
        ErrorDetails(),
        RecoveryAction.RetryAction(retryCallback =
        { invokeOnFileOperation() }),
            RecoveryAction.ExitAction
    ),
        false
    ){
    fun handleErrorAction(it: DownloadState) {
        handleOnNextDialog(it)
    }
        handleErrorAction(it)
    }
}

internal fun handleOnNextDialog(
    it: DownloadState,
) {
    // A new main-dispatcher scope is created on each call, so the update runs on the main thread
    // after this function has already returned.
    CoroutineScope(
        Dispatchers.Main
    ).launch {
        LaunchController.updateDownloadState(
            it
        )
    }
}

internal fun reportFileErrorWithEvent(
    error: String,
    event: FileOperationEvent.SaveFile,
    errorHandler: ErrorDialogQueue,
    fileOperationUseCase: FileOperationUseCase
) {
    // first() throws NoSuchElementException when no logger delegate is registered, so one must
    // exist before any error is reported.
    LoggerRegistry.getDelegates().first().onAdded(
        "FileManager",
        error
    )
    showErrorWithRetry(
        errorHandler
    ) {
        fun retryFileOperation(
            fileOperationUseCase: FileOperationUseCase,
            event: FileOperationEvent.SaveFile
        ) {
            // The retry reuses the event's byteArray and file, repeating the same write.
            fileOperationUseCase.postSaveFile(
                event.byteArray,
                event.file
            )
        }
        retryFileOperation(
            fileOperationUseCase,
            event
        )
    }
}

internal fun reportFileError(
    error: String,
    errorHandler: ErrorDialogQueue,
    fileOperationUseCase: FileOperationUseCase
) {
    LoggerRegistry.getDelegates().first().onAdded(
        "FileManager",
        error
    )
    showErrorWithRetry(errorHandler) {
        fun runFileCleanup(
            fileOperationUseCase: FileOperationUseCase
        ) {
            fileOperationUseCase.postZipRequest()
        }
        runFileCleanup(fileOperationUseCase)
    }
}

internal fun resetDataAct(
    config: Configuration,
    fileOperationUseCase: FileOperationUseCase
) {
    // Context and launch state are reset before pending operations are cancelled, and the exit
    // hook runs only after screen and download state are nulled.
    LaunchController.clearContext()
    LaunchController.launchState =
        OnboardingState.Introduction()
    fileOperationUseCase.cancelAll()
    LaunchController.setScreenState(
        null
    )
    LaunchController.updateDownloadState(
        null
    )
    config.onExit()
}
