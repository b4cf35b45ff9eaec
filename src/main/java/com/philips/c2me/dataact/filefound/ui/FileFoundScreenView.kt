/*
 * Shows the screen for when a prepared data file already exists, and lets the user share it,
 * replace it with a new one or delete it. FileFoundScreen holds the screen-level state. On first
 * composition it registers delete success and failure handlers on FileEventBus, and it removes
 * them when it leaves composition. FileFoundContent lays out a two-item list: a description card
 * and the action buttons. FileFoundActions takes the first file in the DataAct folder under
 * LaunchController.filesDirPath. It sends delete requests to the view model, and the screen reacts
 * to the result only through the bus handlers. Every button also records an analytics event
 * through tagFileFoundAction.
 */
package com.philips.c2me.dataact.filefound.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.philips.c2me.dataact.AppStrings
import com.philips.c2me.dataact.DataActDrawables
import com.philips.c2me.dataact.devicefound.showOverwriteConfirmDialog
import com.philips.c2me.dataact.filemanager.FileEventBus
import com.philips.c2me.dataact.filemanager.FileOperationEvent
import com.philips.c2me.dataact.preparingData.showConfirmDeleteDialog
import com.philips.c2me.dataact.preparingData.showFileDeletedDialog
import com.philips.c2me.dataact.util.focusClearable
import com.philips.c2me.dataact.util.getRecentFileDate
import com.philips.c2me.dataact.util.topBarHeight
import com.philips.c2me.dataact.util.toComposeAlignment
import com.philips.c2me.dataact.util.toTextAlignment
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.themes.ThemeAccessors
import app.error.StringResources
import app.error.NavigationIconData
import app.error.GenericError
import app.error.isPortrait
import app.download.LaunchController
import app.resources3.DrawableIds
import app.share.shareFile
import app.transfer.stageFile
import java.io.File

/**
 * onBackPressed serves three exits: the system back, the top-bar cross, and leaving after a failed
 * delete or after the deleted dialog is closed.
 */
@Composable
fun FileFoundScreen(model: DataActViewModel = hiltViewModel(), onBackPressed: () -> Unit,
                    onCreateNewFile: () -> Unit) {
    // rememberSaveable keeps the deleted dialog open across configuration changes, so rotating the
    // device does not lose the confirmation.
    val isDeleteSuccessDialogDisplayed = rememberSaveable { mutableStateOf(false) }
    // Each listener is wrapped in rememberUpdatedState so the stable handlers below read it through
    // .value instead of capturing it directly.
    val deleteSuccessListener = rememberUpdatedState<(FileOperationEvent) -> Unit> {
        isDeleteSuccessDialogDisplayed.value = true
    }
    val deleteFailureListener = rememberUpdatedState<(FileOperationEvent) -> Unit> {
        onBackPressed()
    }
    // remember keeps one handler object per screen instance, so unregister in onDispose receives
    // the exact object that register got. A new lambda on each recomposition would leave the old
    // one registered.
    val deleteSuccessHandler = remember { { event: FileOperationEvent -> deleteSuccessListener.value(event) } }
    val deleteFailureHandler = remember { { event: FileOperationEvent -> deleteFailureListener.value(event) } }
    BackHandler {
        onBackPressed()
    }
    // The constant key makes this run once per entry into composition, so recompositions neither
    // resend the page event nor register the handlers a second time.
    LaunchedEffect(true) {
        LaunchController.configuration.analytics.trackPageEvent("Data Extract Found", null, HashMap())
        FileEventBus.register(FileOperationEvent.DeleteFileSuccess, deleteSuccessHandler)
        FileEventBus.register(FileOperationEvent.DeleteFileFailed, deleteFailureHandler)
    }
    // Pairs with the registration above: once the screen leaves composition, bus events can no
    // longer call into its state or its onBackPressed.
    DisposableEffect(Unit) {
        onDispose {
            FileEventBus.unregister(
                FileOperationEvent.DeleteFileSuccess,
                deleteSuccessHandler
            )
            FileEventBus.unregister(
                FileOperationEvent.DeleteFileFailed,
                deleteFailureHandler
            )
        }
    }
    // The callback navigates back first and only then clears the flag, so the dialog closes as the
    // screen is left.
    if (isDeleteSuccessDialogDisplayed.value) {
        showFileDeletedDialog {
            onBackPressed()
            isDeleteSuccessDialogDisplayed.value = false
        }
    }
    // The top bar's only control is the leading cross icon, which behaves like back.
    Scaffold(
        modifier = Modifier
            .background(ThemeAccessors.colors.defaultTokens.surface.main)
            .fillMaxSize(),
        topBar = {
            GenericError(
                leadingIcon = NavigationIconData(
                    dlsIconId = DrawableIds.icon_cross_bold,
                    onClick = { onBackPressed() }
                )
            )
        },
        content = { padding ->
            val isCreateNewFileClicked = rememberSaveable { mutableStateOf(false) }
            FileFoundContent(padding = padding,
                onCreateNewFile = { isCreateNewFileClicked.value = true },
                isDeleteSuccessDialogDisplayed.value,
                onDeleteEvent = { model.deleteFileEvent() }
            )

            if (isCreateNewFileClicked.value) {
                // The first callback runs when the user confirms: existing files are deleted
                // before navigation to file creation starts. The second clears the flag, which
                // just closes the dialog.
                showOverwriteConfirmDialog(
                    {
                        model.deleteExistingFiles()
                        onCreateNewFile()
                    },
                    { isCreateNewFileClicked.value = false }
                )
            }
        }
    )
}

/**
 * showDeleteSuccess is passed through to FileFoundActions, where it keeps the delete confirmation
 * hidden while the deleted dialog is showing.
 */
@Composable
fun FileFoundContent(padding: PaddingValues,
                     onCreateNewFile: () -> Unit,
                     showDeleteSuccess: Boolean,
                     onDeleteEvent: () -> Unit) {
    // The remembered interaction source and the focus manager are handed to focusClearable on the
    // list.
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The card and the actions are 16dp apart. The Arrangement is remembered so it is not
        // rebuilt on each recomposition.
        LazyColumn(
            modifier = Modifier.focusClearable(interactionSource, focusManager),
            verticalArrangement = remember { Arrangement.spacedBy(16.dp) },
            horizontalAlignment = toComposeAlignment(LaunchController.configuration.alignment),
            content = {
                item { RecentFileFoundCard() }
                item { FileFoundActions(onCreateNewFile,showDeleteSuccess,onDeleteEvent) }
            }
        )
    }
}

@Composable
private fun RecentFileFoundCard() {
    // The top bar height doubles as the horizontal inset for the card, and FileFoundActions uses
    // the same inset for the buttons.
    val padding = topBarHeight()
    val context= LocalContext.current
    Box(
        modifier = Modifier.padding(horizontal = padding, vertical = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = toComposeAlignment(LaunchController.configuration.alignment)) {
            val textAlign = toTextAlignment(LaunchController.configuration.alignment)
            // The illustration and the 24dp spacer below it appear only in portrait, which leaves
            // room for the text and buttons in landscape.
            if (LocalConfiguration.current.isPortrait()) {
                Image(
                    painter = painterResource(id = DataActDrawables.file_found),
                    contentDescription = stringResource(id = AppStrings.file_found_screen_image),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(id = AppStrings.file_found_screen_image)),
                    contentScale = ContentScale.FillWidth,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            Text(
                text = stringResource(AppStrings.recent_file_found_title_text),
                modifier = Modifier.fillMaxWidth()
                    .testTag(stringResource(id = AppStrings.recent_file_found_title_text)),
                color = ThemeAccessors.colors.defaultTokens.text.primary,
                textAlign = textAlign,
                style = ThemeAccessors.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text =if (LaunchController.configuration.autoDeleteAfterDays > 0) {
                    stringResource(
                        AppStrings.recent_file_found_desc_text,
                        getRecentFileDate(context),
                        LaunchController.configuration.autoDeleteAfterDays,
                    )
                } else {
                    stringResource(
                        AppStrings.recent_file_found_desc2_text,
                        getRecentFileDate(context)
                    )
                },
                color = ThemeAccessors.colors.defaultTokens.text.secondary,
                textAlign = textAlign,
                style = ThemeAccessors.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun FileFoundActions(onCreateNewFile: () -> Unit, showDeleteSuccess: Boolean, onDeleteEvent: () -> Unit) {
    val innerPadding = topBarHeight()
    val context = LocalContext.current
    // The folder is read again on every composition of this function, so the shared file follows
    // whatever is in it at the time.
    val directory = File(LaunchController.filesDirPath + File.separator + "DataAct")
    // listFiles returns null when the folder is missing or is not a directory, and then file is
    // null. Its order is not guaranteed, so with several files any one of them may be chosen.
    val file = directory.listFiles()?.firstOrNull()
    val isDeleteClicked = rememberSaveable {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .padding(start = innerPadding, top = 0.dp, end = innerPadding, bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When no file was found the button shares nothing, but the analytics tag is still sent.
        DlsButton(onClick = {
                            // Shares the staged copy when one is available, otherwise the original file
                            if (file != null) {
                                val zipFile = file.stageFile()
                                if (zipFile != null) {
                                    // Both branches declare the zip type, including the fallback
                                    // that shares the unstaged file.
                                    zipFile.shareFile(context, "application/zip")
                                } else {
                                    file.shareFile(context, "application/zip")
                                }
                            }
                            tagFileFoundAction(context, AppStrings.tagging_get_file)
                                },
            variant = DlsButtonVariant.Primary,
            label = stringResource(id = AppStrings.get_file_text),
            modifier = Modifier.semantics { contentDescription = "" }.testTag(stringResource(id = StringResources.positive_action_btn)),
            fullWidth = true,)
        Spacer(modifier = Modifier.height(8.dp))
        // onCreateNewFile here only raises the screen's flag. The overwrite dialog in
        // FileFoundScreen decides whether files are deleted and navigation happens.
        DlsButton(onClick = {
                            onCreateNewFile()
                            tagFileFoundAction(context, AppStrings.tagging_create_a_new_file)
        },
            variant = DlsButtonVariant.Outline,
            label = stringResource(id = AppStrings.create_a_new_file_text),
            modifier = Modifier.semantics { contentDescription = "" }.testTag(stringResource(id = StringResources.positive_action_btn)),
            fullWidth = true,)
        Spacer(modifier = Modifier.height(8.dp))
        // This does not delete anything. It only opens the confirmation dialog below.
        DlsButton(onClick = {
            isDeleteClicked.value = true
            tagFileFoundAction(context, AppStrings.tagging_delete_recent_file)
        },
            variant = DlsButtonVariant.Quiet,
            label = stringResource(id = AppStrings.delete_recent_file_text),
            modifier = Modifier.semantics { contentDescription = "" }.testTag(stringResource(id = StringResources.negative_action_btn)),
            fullWidth = true,)
    }
    // The confirmation stays hidden while the deleted dialog is up, even if isDeleteClicked is
    // still true. onDelete asks for the delete and then closes the dialog. Any later dialog or
    // exit comes from the bus handlers in FileFoundScreen.
    if (isDeleteClicked.value && !showDeleteSuccess) {
        showConfirmDeleteDialog(
            onDelete = {
                onDeleteEvent()
                isDeleteClicked.value = false
            },
            onDismissDialog = {isDeleteClicked.value = false}
        )
    }
}

/**
 * Resolves the action's string resource to text and sends it under the same page name as the page
 * view tracked when the screen opens, so the two events can be grouped together.
 */
fun tagFileFoundAction(context: Context, actionResId: Int) {
    LaunchController.configuration.analytics.trackPageEvent("Data Extract Found", context.getString(actionResId), HashMap())
}
