/*
 * Shows a progress screen while data is downloaded and zipped, driven by flows shared through
 * LaunchController. PreparingDataScreen asks for confirmation on device back and, once per saved
 * state, sends an analytics page event, deletes earlier files and sets the zip state to
 * ZipHandlerInit. It then hosts PreparingDataScreenContent, which reads
 * LaunchController.screenState and downloadState on each recomposition. A ZipSuccess ends the
 * flow, Finished hands off to the view model's postZipEvent, Interrupted opens a dialog, and other
 * states become the stage text. PreparingDataStage draws that text under a looping animation shown
 * only in portrait.
 */
package com.philips.c2me.dataact.preparingData

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.devicefound.showOverwriteConfirmDialog
import com.philips.c2me.dataact.devicefound.showProductNotSelectedDialog
import com.philips.c2me.dataact.util.focusClearable
import com.philips.c2me.dataact.util.toComposeAlignment
import com.philips.c2me.dataact.util.toStageData
import com.philips.c2me.dataact.util.toTextAlignment
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import com.philips.filament.themes.ThemeAccessors
import androidx.compose.ui.platform.LocalDensity
import app.error.isPortrait
import app.download.DownloadState
import app.download.LaunchController
import app.download.ZipState

/**
 * Preparing Data Screen Composable.
 *
 * Handles device back and press events.
 * Receives state from ViewModel and passes it to Composition.
 */
@Composable
fun PreparingDataScreen(
    model: DataActViewModel = viewModel(),
    onBackPressed: () -> Unit,
    onZipEventComplete: () -> Unit,
    onRestart: () -> Unit
) {
    // Saved with rememberSaveable so an open back-confirmation dialog is shown again after a
    // configuration change.
    val isDeviceBackClicked = rememberSaveable { mutableStateOf(false) }
    BackHandler {
        isDeviceBackClicked.value = true
    }

    // Both dialog callbacks reset the flag; without that the dialog would stay composed on every
    // later recomposition.
    if (isDeviceBackClicked.value) {
        showOverwriteConfirmDialog(
            onContinueClick = {
                onBackPressed()
                isDeviceBackClicked.value = false
            },
            closeDialog = {
                isDeviceBackClicked.value = false
            }
        )
    }

    // Despite its name, this marks that the one-time setup has run. Because it is saved,
    // recreating the screen after rotation does not delete files or reset the zip state again.
    val isFirstClick = rememberSaveable { mutableStateOf(false) }
    if(!isFirstClick.value) {
        // The flag is set only after the three steps inside, so the guard closes only once they
        // have all been reached.
        LaunchedEffect(Unit) {
            LaunchController.configuration.analytics.trackPageEvent("Data Extract Preparing", null, HashMap())
            // Files are deleted before the zip state is set to ZipHandlerInit, so that order holds
            // for anything reacting to the new state.
            model.deleteExistingFiles() //to delete if any prev files
            LaunchController.setScreenState(ZipState.ZipHandlerInit)
            isFirstClick.value = true
            }
    }
    // While the model reports true, the product-not-selected dialog is shown, and its action leads
    // back through onBackPressed.
    val state = model.isLoadingState.collectAsState()
    if(state.value)
        showProductNotSelectedDialog(onBackPressed)

    // The view model's postZipEvent is passed down as the callback run when a download finishes.
    Scaffold(
        modifier = Modifier.background(ThemeAccessors.colors.defaultTokens.surface.main).fillMaxSize(),
        topBar = {},
        content = { innerPadding ->
            PreparingDataScreenContent(innerPadding,onBackPressed, onZipEventComplete, onRestart,model::postZipEvent)
        })
}

/**
 * Maps LaunchController states to what is shown: stage text, a cancel option and an interruption
 * dialog with resume, restart and back actions.
 */
@Composable
fun PreparingDataScreenContent(
    innerPadding: PaddingValues,
    onBackPressed: () -> Unit,
    onZipEventComplete: () -> Unit,
    onRestart: () -> Unit,
    onFinishCallback: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focusmanager = LocalFocusManager.current
    //State To keep track of downloading and zipping stage details to be shown.
    val preparingData = rememberSaveable { mutableStateOf<DataPreparationStageData?>(null) }
    // Plain remember, not rememberSaveable, so an open interruption dialog is dropped on a
    // configuration change unless the state arrives again.
    val interruptionDialogData = remember { mutableStateOf<DownloadState?>(null) }
    //To be used to keep track of internal state and avoid updating state when not needed
    val preparationState = remember { mutableStateOf<DownloadState>(DownloadState.Initial) }

    val dataPrepScreenPadding = Modifier
        .padding(innerPadding)
        .fillMaxSize()

    Box(modifier = dataPrepScreenPadding, contentAlignment = Alignment.Center) {
        //Check if zipping has finished
        val zipHandlerState = LaunchController.screenState.collectAsState().value
        // This runs in the composition body, not in an effect. Resetting screenState to null right
        // after onZipEventComplete stops the same success from being handled on the next
        // recomposition.
        zipHandlerState?.let {
            if(it is ZipState.ZipSuccess)
            {
                onZipEventComplete()
                LaunchController.setScreenState(null)
            }
        }

        //Track different android states and use it to show required stuff.
        val data = LaunchController.downloadState.collectAsState().value
        // A null downloadState means there is nothing new to handle; the screen keeps its last
        // internal state.
        if (data != null) {
            when (data) {
                is DownloadState.Finished -> {
                    // The state is cleared first, so Finished is consumed once. postZipEvent is
                    // called only if a zip state was present when the effect started, for example
                    // ZipHandlerInit from the setup step.
                    LaunchedEffect(Unit) {
                        LaunchController.updateDownloadState(null)
                        if (zipHandlerState != null)
                            onFinishCallback()
                    }
                }

                is DownloadState.Interrupted -> {
                    // Interrupted does not overwrite preparationState, so the last progress state
                    // stays available for the resume action.
                    interruptionDialogData.value = data
                }

                else -> {
                    // Every state other than Finished and Interrupted, such as InProgress or
                    // Initial, becomes the internal state used for the stage text.
                    preparationState.value = data
                }
            }
        }

        // InProgress is turned into stage text by toStageData, and Initial gets the default
        // resource text. Any other state leaves the previous text unchanged.
        when (preparationState.value) {
            is DownloadState.InProgress -> {
                preparingData.value =
                    toStageData((preparationState.value as DownloadState.InProgress).state)
            }

            is DownloadState.Initial -> {
                preparingData.value = defaultStageData(LocalContext.current)
            }

            else -> {}
        }

        //Logic to build UI using the states needed.
        LazyColumn(
            modifier = Modifier.focusClearable(interactionSource, focusmanager),
            verticalArrangement = remember { Arrangement.spacedBy(16.dp) },
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                item {
                    // Stays null only until the first state is mapped; until then nothing is drawn
                    // in this item.
                    preparingData.value?.let {
                        PreparingDataStage(data = it)
                    }
                }
                item {
                    // The cancel option is always listed below the stage text and uses
                    // onBackPressed as its exit.
                    showCancelFlow(onBackPressed)
                }
            })

        // Interruption dialog shown when the data preparation is interrupted.
        val interruptionData = interruptionDialogData.value
        // The callbacks are, in order: dismiss (hide the dialog and republish the last progress
        // state so the flow continues from it), restart, and leave (clear the download state, go
        // back, then hide the dialog).
        if (interruptionData != null && interruptionData is DownloadState.Interrupted) {
            InterruptionDialog(
                interruptionData,
                {
                    interruptionDialogData.value = null
                    if (preparationState.value !is DownloadState.Interrupted)
                        LaunchController.updateDownloadState(preparationState.value)
                },
                onRestart,
                {
                    LaunchController.updateDownloadState(null)
                    onBackPressed()
                    interruptionDialogData.value = null
                }
            )
        }
    }
}

/**
 * Stage text shown while the state is Initial, built from three string resources.
 */
private fun defaultStageData(context: Context) = DataPreparationStageData(
    context.getString(R.string.preparing_data_title),
    context.getString(R.string.preparing_data_default_subtitle),
    context.getString(R.string.preparing_data_default_desc)
)

/**
 * To display the current state of module being executed whether it be downloading or zipping.
 *@param data to reflect the current state while preparing data.
 */
@Composable
private fun PreparingDataStage(data : DataPreparationStageData){

    // Despite its name, this holds the whole Configuration; it is used for the orientation check
    // and the screen width.
    val orientation = LocalConfiguration.current

    val isPortrait = orientation.isPortrait()

    // Used as horizontal text padding. In landscape, 88 pixels are converted to dp, so at density
    // 2.0 the padding is 44dp, against 32dp in portrait.
    val topPadding = if (isPortrait) 32.dp else with(LocalDensity.current) { 88.toDp() }

    Box(contentAlignment = Alignment.Center) {

        Column(
            modifier = Modifier,
            horizontalAlignment = toComposeAlignment(LaunchController.configuration.alignment),
            verticalArrangement = Arrangement.Center,
        ) {
            // The composition is loaded from a raw resource and is null until loading completes,
            // so the animation draws nothing at first.
            val preloaderLottieComposition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.updating)
            )
            // The same configured alignment sets both the column's horizontal alignment and the
            // text alignment, so they stay consistent.
            val textAlign = toTextAlignment(LaunchController.configuration.alignment)

            // In landscape, the animation and its two spacers are left out, so only the text is
            // shown.
            if (isPortrait){
                Spacer(modifier = Modifier.height(60.dp))
                // Loops forever. Its height is half the screen width, so a 360dp-wide screen gives
                // 180dp.
                LottieAnimation(
                    composition = preloaderLottieComposition,
                    modifier = Modifier
                        .testTag(stringResource(R.string.preparing_data_img))
                        .fillMaxWidth()
                        .height(orientation.screenWidthDp.dp / 2),
                    iterations = LottieConstants.IterateForever
                )

                Spacer(modifier = Modifier.height(24.dp))
            }


            // Each of the three text lines is composed only when its value is non-null.
            data.title?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = topPadding, vertical = 0.dp)
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.preparing_data_title)),
                    color = ThemeAccessors.colors.defaultTokens.text.primary,
                    textAlign = textAlign,
                    style = ThemeAccessors.typography.titleLarge
                )
            }

            // The 8dp spacers stay even when the text next to them is null, so the gaps remain.
            Spacer(modifier = Modifier.height(8.dp))

            data.subTitle?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = topPadding, vertical = 0.dp)
                        .fillMaxWidth(),
                    color = ThemeAccessors.colors.defaultTokens.text.secondary,
                    textAlign = textAlign,
                    style = ThemeAccessors.typography.bodyMedium
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            data.description?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = topPadding, vertical = 0.dp)
                        .fillMaxWidth(),
                    color = ThemeAccessors.colors.defaultTokens.text.tertiary,
                    textAlign = textAlign,
                    style = ThemeAccessors.typography.bodyMedium
                )

            }
        }
    }
}
