/*
 * Shows a screen with an animation, explanatory text and three buttons: share the first file in
 * the "DataAct" folder as a zip, delete it after a confirmation dialog, or go back. Deletion is
 * asynchronous. Confirming calls model.deleteFileEvent(), and the outcome arrives through
 * FileEventBus listeners that the screen registers when it enters composition and removes when it
 * leaves. Two saveable Boolean states drive the dialogs, one for the pending confirmation and one
 * for the "deleted" notice. The confirmation is hidden while the notice is up, and dismissing the
 * notice navigates back.
 */
package com.philips.c2me.dataact.dataready

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.layout.Arrangement
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.filemanager.FileEventBus
import com.philips.c2me.dataact.filemanager.FileOperationEvent
import com.philips.c2me.dataact.preparingData.showConfirmDeleteDialog
import com.philips.c2me.dataact.preparingData.showFileDeletedDialog
import com.philips.c2me.dataact.util.focusClearable
import com.philips.c2me.dataact.util.toComposeAlignment
import com.philips.c2me.dataact.util.toTextAlignment
import com.philips.c2me.dataact.util.topBarHeight
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.themes.ThemeAccessors
import common.R as CommonR
import app.error.isPortrait
import app.download.LaunchController
import app.share.shareFile
import app.transfer.stageFile
import java.io.File

/**
 * Entry composable. It wires system back, both delete-result listeners and the success dialog, and
 * hands its own flag to the content so the two dialogs never stack.
 */
@Composable
fun DataReadyScreen(
    model: DataActViewModel = viewModel(),
    onBackPressed: () -> Unit,
) {
    BackHandler { onBackPressed() }

    // Saveable so that a rotation while the "deleted" dialog is open shows the dialog again. It
    // starts false.
    val showDialog = rememberSaveable { createDialogDisplayedState() }
    val onDeleteSuccess: (FileOperationEvent) -> Unit = { showDeleteSuccessDialog(showDialog, it) }
    val onDeleteFailure: (FileOperationEvent) -> Unit = { invokeBackPressed(onBackPressed, it) }
    // rememberUpdatedState holds the newest lambdas, and the remembered wrappers below read them
    // on every call. This gives one listener object per screen that still runs the current code.
    // The same object reference then goes to both register and unregister.
    val deleteSuccessState = rememberUpdatedState(onDeleteSuccess)
    val deleteFailureState = rememberUpdatedState(onDeleteFailure)
    val deleteSuccessListener: (FileOperationEvent) -> Unit = remember { { deleteSuccessState.value(it) } }
    val deleteFailureListener: (FileOperationEvent) -> Unit = remember { { deleteFailureState.value(it) } }

    // The key true never changes, so this runs once per entry into composition. It tracks the page
    // view, then subscribes to both delete outcomes.
    LaunchedEffect(true) {
        LaunchController.configuration.analytics.trackPageEvent("Data Extract Ready", null, HashMap())
        FileEventBus.register(FileOperationEvent.DeleteFileSuccess, deleteSuccessListener)
        FileEventBus.register(FileOperationEvent.DeleteFileFailed, deleteFailureListener)
    }
    // Removes the listeners when the screen leaves composition, so a later delete event does not
    // call into a screen that is gone.
    DisposableEffect(Unit) {
        onDispose {
            FileEventBus.unregister(FileOperationEvent.DeleteFileSuccess, deleteSuccessListener)
            FileEventBus.unregister(FileOperationEvent.DeleteFileFailed, deleteFailureListener)
        }
    }

    // Closing this dialog calls onBackPressed first and only then clears the flag.
    if (readDeleteSuccessDisplayed(showDialog)) {
        showFileDeletedDialog { dismissDeleteSuccessDialog(onBackPressed, showDialog) }
    }

    Scaffold(
        modifier =
            Modifier
                .background(ThemeAccessors.colors.defaultTokens.surface.main)
                .fillMaxSize(),
        topBar = {},
        content = { padding ->
            DataReadyContent(
                padding = padding,
                showDeleteDialog = readDeleteSuccessDisplayed(showDialog),
                onBackPressed = onBackPressed,
                onDeleteEvent = { model.deleteFileEvent() },
            )
        },
    )
}

@Composable
fun DataReadyContent(
    padding: PaddingValues,
    showDeleteDialog: Boolean,
    onBackPressed: () -> Unit,
    onDeleteEvent: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
        LazyColumn(
            modifier = Modifier.focusClearable(interactionSource, focusManager),
            verticalArrangement = remember { Arrangement.spacedBy(16.dp) },
            horizontalAlignment = toComposeAlignment(LaunchController.configuration.alignment),
        ) {
            buildDataReadyList(showDeleteDialog, onBackPressed, onDeleteEvent, this)
        }
    }
}

/**
 * Adds exactly two lazy items, the header and then the action buttons, spaced 16dp apart by the
 * parent column.
 */
private fun buildDataReadyList(
    showDeleteDialog: Boolean,
    onBackPressed: () -> Unit,
    onDeleteEvent: () -> Unit,
    scope: LazyListScope,
) {
    scope.item { DataReadyHeader() }
    scope.item { DataReadyActions(showDeleteDialog, onBackPressed, onDeleteEvent) }
}

@Composable
private fun DataReadyHeader() {
    val configuration = LocalConfiguration.current
    val isPortrait = configuration.isPortrait()

    Box(
        modifier =
            Modifier.padding(horizontal = topBarHeight(), vertical = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The height is derived from width. For example, a 360dp-wide configuration gives an
        // 180dp-tall animation.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.download))
        // The animation takes half of the screen width as its height
        val animationHeight = configuration.screenWidthDp.dp / 2
        Column(
            horizontalAlignment = toComposeAlignment(LaunchController.configuration.alignment),
        ) {
            val textAlign = toTextAlignment(LaunchController.configuration.alignment)
            // Only portrait shows the animation and its 24dp spacer. Landscape starts directly
            // with the title.
            if (isPortrait) {
                // Int.MAX_VALUE iterations makes the animation loop for as long as the screen is
                // shown.
                LottieAnimation(
                    composition = composition,
                    modifier =
                        Modifier
                            .testTag(stringResource(R.string.data_ready_img))
                            .fillMaxWidth()
                            .height(animationHeight),
                    iterations = Int.MAX_VALUE,
                )
                Spacer(Modifier.height(24.dp))
            }
            Text(
                text = stringResource(R.string.data_ready_title),
                modifier = Modifier.fillMaxWidth().testTag(stringResource(R.string.data_ready_title)),
                color = ThemeAccessors.colors.defaultTokens.text.primary,
                textAlign = textAlign,
                style = ThemeAccessors.typography.headlineMedium,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.data_ready_subtitle),
                color = ThemeAccessors.colors.defaultTokens.text.secondary,
                textAlign = textAlign,
                style = ThemeAccessors.typography.bodyMedium,
            )
            Spacer(Modifier.height(4.dp))

            Text(
                text =
                    if (LaunchController.configuration.autoDeleteAfterDays > 0) {
                        stringResource(
                            R.string.data_ready_desc1_text,
                            LaunchController.configuration.autoDeleteAfterDays,
                        )
                    } else {
                        stringResource(R.string.data_ready_desc2_text)
                    },
                color = ThemeAccessors.colors.defaultTokens.text.tertiary,
                textAlign = textAlign,
                style = ThemeAccessors.typography.bodyMedium.copy(hyphens = Hyphens.Auto),
            )
        }
    }
}

/**
 * Renders share, delete and exit buttons. It also owns the confirmation-dialog flag, which is
 * separate from the success flag owned by DataReadyScreen.
 */
@Composable
fun DataReadyActions(
    showDeleteDialog: Boolean,
    onBackPressed: () -> Unit,
    onDeleteEvent: () -> Unit,
) {
    val context = LocalContext.current
    val horizontalPadding = topBarHeight()
    // Saveable, so a pending confirmation dialog survives a configuration change.
    val isDeleteClicked = rememberSaveable { createDeleteClickedState() }
    // File.listFiles returns null when the folder is missing or unreadable. The listing is
    // repeated on each recomposition.
    val listFiles =
        File(LaunchController.filesDirPath + File.separator + "DataAct")
            .listFiles()

    // listFiles gives no ordering guarantee, so "first" is whichever entry the file system lists
    // first. A missing folder or an empty folder both give null here.
    val file = listFiles?.firstOrNull()
    Column(
        modifier =
            Modifier.padding(
                start = horizontalPadding,
                top = 0.dp,
                end = horizontalPadding,
                bottom = 40.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The staged copy is shared when stageFile returns one. Otherwise the original file is
        // shared. With no file, nothing is shared, but the tagging event is still logged.
        DlsButton(
            onClick = {
                val stagedFile =
                    file?.stageFile()
                if (stagedFile != null) {
                    stagedFile.shareFile(context, "application/zip")
                } else if (file != null) {
                    file.shareFile(context, "application/zip")
                }
                logTaggingEvent(context, R.string.tagging_get_my_file)
            },
            modifier =
                Modifier.semantics { contentDescription = String() }
                    .testTag(stringResource(CommonR.string.positive_action_btn)),
            variant = DlsButtonVariant.Primary,
            label = stringResource(R.string.get_my_file_text),
            fullWidth = true,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Only arms the confirmation dialog and logs. Nothing is deleted until the user confirms.
        DlsButton(
            onClick = { onDeleteMyFileClick(context, isDeleteClicked) },
            modifier =
                Modifier.semantics { contentDescription = String() }
                    .testTag(stringResource(CommonR.string.positive_action_btn)),
            variant = DlsButtonVariant.Outline,
            label = stringResource(R.string.delete_my_file_text),
            fullWidth = true,
        )
        Spacer(modifier = Modifier.height(8.dp))
        DlsButton(
            onClick = { onBackPressed() },
            modifier =
                Modifier.semantics { contentDescription = String() }
                    .testTag(stringResource(CommonR.string.negative_action_btn)),
            variant = DlsButtonVariant.Quiet,
            label = stringResource(R.string.exit_text),
            fullWidth = true,
        )
    }

    // The dialog needs a pending click and no open success dialog. When a delete succeeds, the
    // success flag becomes true, and this dialog stays hidden even if the click flag were still
    // set.
    if (getDeleteClicked(isDeleteClicked) && !showDeleteDialog) {
        showConfirmDeleteDialog(
            onDelete = { confirmDelete(onDeleteEvent, isDeleteClicked) },
            onDismissDialog = { dismissDeleteDialog(isDeleteClicked) },
        )
    }
}

/**
 * Logs under the same page name as the screen view in DataReadyScreen, with the resolved string
 * resource as the action label.
 */
fun logTaggingEvent(
    context: Context,
    resId: Int,
) {
    LaunchController.configuration.analytics.trackPageEvent(
        "Data Extract Ready",
        context.getString(resId),
        HashMap(),
    )
}

/**
 * Sets the flag before logging, so the next recomposition shows the confirmation dialog.
 */
private fun onDeleteMyFileClick(
    context: Context,
    isDeleteClicked: MutableState<Boolean>,
) {
    setDeleteClicked(isDeleteClicked, true)
    logTaggingEvent(context, R.string.tagging_delete_my_file)
}

/**
 * Starts the delete request and then clears the flag, which removes the confirmation dialog. The
 * result comes back later through the FileEventBus listeners.
 */
private fun confirmDelete(
    onDeleteEvent: () -> Unit,
    isDeleteClicked: MutableState<Boolean>,
) {
    onDeleteEvent.invoke()
    setDeleteClicked(isDeleteClicked, false)
}

/**
 * Cancel path: clears the flag without calling onDeleteEvent.
 */
private fun dismissDeleteDialog(isDeleteClicked: MutableState<Boolean>) {
    setDeleteClicked(isDeleteClicked, false)
}

/**
 * Fresh flag for DataReadyActions, false meaning no confirmation pending.
 */
private fun createDeleteClickedState(): MutableState<Boolean> = mutableStateOf(false)

private fun getDeleteClicked(state: MutableState<Boolean>): Boolean = state.value

private fun setDeleteClicked(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}
/**
 * The success-dialog flag is kept as a separate state from the confirmation flag.
 */
private fun createDialogDisplayedState(): MutableState<Boolean> = mutableStateOf(false)
private fun readDeleteSuccessDisplayed(state: MutableState<Boolean>): Boolean = state.value
private fun writeDeleteSuccessDisplayed(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Runs when the "deleted" dialog is closed. It navigates back, then resets the flag so the dialog
 * does not reopen if the screen stays composed.
 */
private fun dismissDeleteSuccessDialog(
    onBackPressed: () -> Unit,
    isDisplayed: MutableState<Boolean>,
) {
    onBackPressed.invoke()
    writeDeleteSuccessDisplayed(isDisplayed, false)
}

/**
 * The event is not read. Any delivery of DeleteFileSuccess just raises the flag, which shows the
 * deleted dialog on the next recomposition.
 */
private fun showDeleteSuccessDialog(
    isDisplayed: MutableState<Boolean>,
    event: FileOperationEvent,
) {
    writeDeleteSuccessDisplayed(isDisplayed, true)
}

/**
 * The event is not read. A failed delete leaves the screen through onBackPressed and shows no
 * dialog.
 */
private fun invokeBackPressed(
    onBackPressed: () -> Unit,
    event: FileOperationEvent,
) = onBackPressed()
