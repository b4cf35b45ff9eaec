/*
 * Builds the data-deletion dialogs and a cancel button that opens one of them, and reports each
 * screen and each choice through report. Each dialog composable reports its event name once
 * through LaunchedEffect when it enters composition. Each button handler first runs the caller's
 * callback and then reports the same event name with a status string read from resources.
 * showCancelFlow owns the only state here: a Boolean flag that starts false, is set by its
 * outlined Cancel button, and is cleared by the Continue choice of showCancelProcessDialog, which
 * it renders while the flag is true.
 */
package com.philips.c2me.dataact.preparingData

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.dialog.AlertDialogWithDescription
import app.dialog.AlertDialogWithDescriptionData
import app.dialog.DescriptionDialog
import app.error.ActionButton
import analytics4.report
import com.philips.c2me.dataact.R
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant

/**
 * Used in showCancelFlow's button semantics block, with mergeDescendants set to false, to
 * overwrite that button's contentDescription.
 */
private fun applyEmptyDescription(semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = ""
}

/**
 * Single-button alert that takes no dismiss callback, so OK, routed through confirmFileDeleted, is
 * the only handler wired here.
 */
@androidx.compose.runtime.Composable
fun showFileDeletedDialog(
    onBackPressed: () -> Unit // Callback when user clicks "OK"
) {
    // The Context is captured during composition because the click handlers run outside it, where
    // stringResource cannot be called, so they use context.getString instead.
    val context = LocalContext.current
    // Runs once when the dialog first shows, before any choice; the OK handler reports the
    // same type again with a status.
    LaunchedEffect(Unit) { report("file deleted") }

    AlertDialogWithDescription(
        AlertDialogWithDescriptionData(
            title = stringResource(R.string.file_deleted_title),
            subtitle = stringResource(R.string.file_deleted_desc),
            positiveButton = ActionButton(
                stringResource(R.string.ok_text)
            ) {
                confirmFileDeleted(onBackPressed, context)
            },
        )
    )
}

/**
 * Runs onBackPressed before reporting, so the status report is sent only if the callback returns
 * without throwing.
 */
private fun confirmFileDeleted(onBackPressed: () -> Unit, context: Context) {
    onBackPressed()
    val status = context.getString(com.philips.c2me.dataact.R.string.tagging_ok)
    report(
        message = "file deleted",
        response = status
    )
}

/**
 * Continue keeps the user in place through onDismissDialog, and Cancel and exit leaves through
 * onBackPressed; both choices are reported under "cancel process", and the extra description is
 * attached to the negative button.
 */
@androidx.compose.runtime.Composable
fun showCancelProcessDialog(onBackPressed: () -> Unit, onDismissDialog: () -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(Unit) { report("cancel process") }

    DescriptionDialog(
        AlertDialogWithDescriptionData(
            title = stringResource(R.string.cancel_process_text),
            subtitle = stringResource(R.string.cancel_process_subtitle),
            negativeBtnDescription = stringResource(R.string.cancel_process_desc),
            positiveButton = ActionButton(
                stringResource(R.string.continue_text)
            ) {
               onContinueClicked(onDismissDialog, context)
            },
            negativeButton = ActionButton(
                stringResource(R.string.cancel_and_exit_text)
            ) {
                onCancelAndExitClicked(onBackPressed, context)
            }
        )
    )
}

/**
 * When called from showCancelFlow, onDismissDialog clears the flag, which removes this dialog from
 * composition; a later tap brings it back and reports the view event again.
 */
private fun onContinueClicked(onDismissDialog: () -> Unit, context: Context) {
    onDismissDialog()
     val status = context.getString(com.philips.c2me.dataact.R.string.tagging_continue)
    report(
        message = "cancel process",
        response = status
    )
}

/**
 * This does not clear showCancelFlow's flag, so if the screen stays composed after onBackPressed,
 * the dialog remains shown.
 */
private fun onCancelAndExitClicked(onBackPressed: () -> Unit, context: Context) {
    onBackPressed()
    val status = context.getString(com.philips.c2me.dataact.R.string.tagging_cancel_and_exit)
    report(
        message = "cancel process",
        response = status
    )
}

/**
 * Unlike showCancelProcessDialog, the extra description is attached to the positive Delete button;
 * the view and both choices all use the event name "confirm deletion".
 */
@androidx.compose.runtime.Composable
fun showConfirmDeleteDialog(
    onDelete: () -> Unit, //Callback when user confirms deletion
    onDismissDialog: () -> Unit //Callback when user cancels the dialog
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) { report("confirm deletion") }

    DescriptionDialog(
        AlertDialogWithDescriptionData(
            title = stringResource(R.string.cancel_process_title),
            subtitle = stringResource(R.string.delete_dialog_subtitle),
            positiveBtnDescription = stringResource(R.string.delete_dialog_desc),
            positiveButton = ActionButton(
                stringResource(R.string.delete_text)
            ) {
                onDeleteClicked(onDelete, context)
            },
            negativeButton = ActionButton(
                stringResource(R.string.cancel_text)
            ) {
                onCancelDeleteClicked(onDismissDialog, context)
            }
        )
    )
}

/**
 * Deletion itself is left entirely to onDelete; this function only adds the delete status report
 * afterwards.
 */
private fun onDeleteClicked(onDelete: () -> Unit, context: Context) {
    onDelete()
    val status = context.getString(com.philips.c2me.dataact.R.string.tagging_delete)
    report(
        message = "confirm deletion",
        response = status
    )
}

private fun onCancelDeleteClicked(onDismissDialog: () -> Unit, context: Context) {
    onDismissDialog()
    val status = context.getString(com.philips.c2me.dataact.R.string.tagging_cancel)
    report(
        message = "confirm deletion",
        response = status
    )
}

/**
 * Worked flow: with the flag false, only the Cancel button shows. A tap sets the flag true, and
 * recomposition adds showCancelProcessDialog, which reports "cancel process" once. Continue sets
 * the flag false and the dialog leaves composition, so a second tap reports the view again.
 */
@androidx.compose.runtime.Composable
fun showCancelFlow(
    onBackPressed: () -> Unit
) {
    // rememberSaveable stores the flag so that an open cancel dialog can be restored after the
    // activity is recreated, instead of resetting to hidden.
    val isCancelClicked = rememberSaveable { createFlagState() }

    Column(
        modifier = Modifier.padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Keying remember on the state object keeps one lambda instance across recompositions; the
        // lambda changes only if a new flag state is created.
        DlsButton(
            onClick = remember(isCancelClicked) {
                { markCancelClicked(isCancelClicked) }
            },
            modifier = Modifier
                .semantics(mergeDescendants = false) { applyEmptyDescription(this) }
                .testTag(stringResource(app.error.R.string.positive_action_btn)),
            variant = DlsButtonVariant.Outline,
            label = stringResource(R.string.cancel_text),
            fullWidth = true
        )


        // Reading the state's value here subscribes this scope, so flipping the flag recomposes it
        // and adds or removes the dialog.
        if (readFlag(isCancelClicked)) {
            showCancelProcessDialog(
                onBackPressed = onBackPressed,
                onDismissDialog = remember(isCancelClicked) {
                    { unmarkCancelClicked(isCancelClicked) }
                }
            )
        }
    }
}

/**
 * Reads and writes go through snapshot state, so each write recomposes readers such as
 * showCancelFlow.
 */
private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun markCancelClicked(state: MutableState<Boolean>) {
    writeFlag(state, true)
}

private fun unmarkCancelClicked(state: MutableState<Boolean>) {
    writeFlag(state, false)
}

/**
 * Starts false, so the dialog is hidden on first composition.
 */
private fun createFlagState(): MutableState<Boolean> {
    return mutableStateOf(false)
}
