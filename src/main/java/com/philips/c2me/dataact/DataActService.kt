package com.philips.c2me.dataact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import app.callback.PairCallback
import app.download.Configuration as DataActConfiguration
import app.download.DlsThemeModel
import app.download.DownloadState
import app.download.ErrorDetails
import app.download.FileMetadata
import app.download.LaunchController
import app.download.OnboardingState
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.util.EpochPreferences
import com.philips.c2me.dataact.util.ErrorDialogQueue
import com.philips.c2me.dataact.util.reportFileError
import com.philips.c2me.dataact.util.reportFileErrorWithEvent
import com.philips.c2me.dataact.util.resetDataAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogcatLogger
import logging.LoggerRegistry

/**
 * This is the [DataActLauncher] implementation
 * @param context Android context
 * @param configuration The configuration used by the DataAct module launch.
 */
class DataActService(context: Context, configuration: DataActConfiguration) :
    DataActLauncher {
    /**
     * One file use case per service instance. Error reporting and resetDataAct both use it.
     */
    private val fileUseCase = FileOperationUseCase()
    private val stateHandler = ErrorDialogQueue()

    /**
     * Pre-translated error state for "Server not reachable" errors
     */
    val serverErrorState = ErrorDetails(
        title = context.getString(AppStrings.something_went_wrong_text),
        subtitle = context.getString(AppStrings.server_notreachable_error_subtitle),
        desc = context.getString(AppStrings.server_notreachable_error_description),
        taggingMessage = "something went wrong"
    )
    
    /**
     * Pre-translated error state for "Something went wrong" errors
     */
    private val unexpectedErrorState = ErrorDetails(
        title = context.getString(AppStrings.something_went_wrong_text),
        subtitle = context.getString(AppStrings.something_went_wrong_subtitle),
        desc = context.getString(AppStrings.unexpected_error_text),
        taggingMessage = "something went wrong"
    )


    init {
        // This replaces any onExit passed in the configuration, so exiting always resets DataAct
        // with this service's file use case.
        LaunchController.configuration =
            configuration.copy(onExit = { resetDataAct(configuration, fileUseCase) })
        // Logcat logging is always registered. Further delegates can be added with addLogger.
        addLogger(LogcatLogger())
        EpochPreferences.initPreferences(context)
        LaunchController.cacheDirPath = context.cacheDir.absolutePath
        // File operation errors are queued as error dialogs. One callback receives the triggering
        // event and the other only a message.
        fileUseCase.subscribe(
            CoroutineScope(Dispatchers.IO),
            { message, fileOperationEvent ->
                reportFileErrorWithEvent(
                    message, fileOperationEvent, stateHandler, fileUseCase
                )
            },
            { message -> reportFileError(message, stateHandler, fileUseCase) }
        )
        LaunchController.filesDirPath = context.filesDir.absolutePath
        LaunchController.appName =
            context.applicationInfo.loadLabel(context.packageManager)
                .toString()
    }

    /**
     * Launch data act as activity.
     *
     * @param context The activity context used to launch the DataAct module.
     * @param dlsThemeModel The theme used by the DataAct UI.
     * @param launchState The DataActLaunchState used to specify the launch state.
     * @param configurationChangeListener An optional listener for configuration changes.
     */
    override fun launchAsActivity(
        context: Context,
        dlsThemeModel: DlsThemeModel,
        launchState: OnboardingState,
        configurationChangeListener: ((Configuration) -> Unit)?
    ) {
        // Cleanup runs on IO and is not awaited, so the activity may start before the deletion
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            DeleteFileHelper.deleteUnnecessaryFiles()
            fileUseCase.deleteStoredFile()
        }
        // These must be set before startActivity, because DataActActivity reads the theme in
        // onCreate.
        LaunchController.configurationChangeListener = configurationChangeListener
        LaunchController.launchState = launchState
        LaunchController.dlsThemeModel = dlsThemeModel
        context.startActivity(
            Intent(
                context,
                DataActActivity::class.java
            )
        )
    }

    /**
     * close method is used to finish the activity
     */
    fun close() {
        /* finish the activity based on the source of Launch */
        if (LaunchController.context != null) {
            (LaunchController.context as? Activity)?.finish()
        } else if (LaunchController.navController != null) {
            /* If the launch was in a fragment, pop back to the DataAct navigation graph */
            LaunchController.navController!!.popBackStack(NavigationIds.data_act_nav_graph, false)
        } else if (LaunchController.hostNavController != null) {
            /* If the launch was in a host Compose navigation graph, pop the DataAct route */
            LaunchController.hostNavController!!.popBackStack("data_act", true)
        }
        // Runs whichever branch was taken, even when no launch source is set.
        resetDataAct(LaunchController.configuration, fileUseCase)
    }


    /**
     * Initiates a request to check if there are files
     */
    suspend fun loadFiles() {
        fileUseCase.hasStoredFiles()
    }

    /**
     * Initiates saving of a file to storage
     * @param data ByteArray of file to be stored
     * @param metaData Metadata of the file
     * @param completion Callback to be called on completion
     */
    suspend fun saveFile(data: ByteArray, fileMetadata: FileMetadata, completion: ((FileMetadata, Boolean) -> Unit)?) {
        // The callback is stored even when no save follows.
        LaunchController.hostCallback = completion
        // Data is only saved while a download is in progress. Otherwise it is dropped and this
        // method does not invoke the completion.
        if (LaunchController.downloadState.value is DownloadState.InProgress) {
            fileUseCase.postSaveFile(data, fileMetadata)
        }
    }

    //region Logging 
    /**
     * Adds a logger delegate
     * Use this method to add your custom logger delegate
     * @param logger A logger delegate
     */
    fun addLogger(logger: PairCallback) {
        LoggerRegistry.addDelegate(logger)
    }
    //endregion

    /**
     * use this method to send a state change of the DataAct module
     * @param state DownloadState
     */
    suspend fun onStateChanged(state: DownloadState) {
        // if the state is interrupted, queue the state
        if (state is DownloadState.Interrupted) {
            // Interrupted states go through the dialog queue and reach the download state when the
            // queue hands them back. All other states apply immediately.
            stateHandler.enqueue(state, true) { nextPreparationState ->
                LaunchController.updateDownloadState(nextPreparationState)
            }
        } else {
            LaunchController.updateDownloadState(state)
        }
    }
}
