/*
 * Shows the dialog for an interrupted download and turns its recovery actions into buttons.
 * InterruptionDialog reads the title, subtitle, description and tagging message from the error. It
 * builds the primary button, plus a second one when a secondary action exists, through
 * getActionButton, and passes them to DescriptionDialog. getActionButton picks the label and click
 * handler by RecoveryAction subtype. When the tagging message is non-null, each handler reports it
 * with its own label, then runs the flow callbacks and the action's own callback.
 */
package com.philips.c2me.dataact.preparingData

import android.content.Context
import analytics4.report
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.dialog.AlertDialogWithDescriptionData
import app.dialog.DescriptionDialog
import app.download.DownloadState
import app.download.RecoveryAction
import app.error.ActionButton
import com.philips.c2me.dataact.AppStrings
import com.philips.c2me.dataact.util.DeleteFileHelper

@Composable
fun InterruptionDialog(
    dataPreparationState: DownloadState.Interrupted,
    dismissDialog: () -> Unit,
    onRestart: () -> Unit,
    exitFlow: () -> Unit
) {
    val title = dataPreparationState.error.title
    val subtitle = dataPreparationState.error.subtitle
    val positiveBtnDescription = dataPreparationState.error.desc
    val notificationMessage = dataPreparationState.error.taggingMessage
    // This runs as an effect, so the report fires when the dialog first shows or its message changes,
    // not on every recomposition.
    LaunchedEffect(notificationMessage) { notificationMessage?.let { report(it) } }

    val positiveButton = getActionButton(
        ActionButtonArgs(
            title,
            notificationMessage,
            dataPreparationState.primaryAction,
            dismissDialog,
            onRestart,
            exitFlow
        )
    )

    // Without a secondaryAction this stays null, and the dialog gets no negative button.
    val negativeButton = dataPreparationState.secondaryAction?.let {
        getActionButton(
            ActionButtonArgs(
                title,
                notificationMessage,
                it,
                dismissDialog,
                onRestart,
                exitFlow
            )
        )
    }

    DescriptionDialog(
        AlertDialogWithDescriptionData(
            title,
            subtitle,
            positiveBtnDescription,
            null,
            positiveButton,
            negativeButton
        )
    )
}

@Composable
fun getActionButton(actionButtonArgs: ActionButtonArgs): ActionButton {
    val context = LocalContext.current

    // The smart-cast action lets the CustomAction branch read its label, and any subtype not
    // listed falls back to an Exit button.
    return when (val action = actionButtonArgs.action) {
        is RecoveryAction.RetryAction -> {
            ActionButton(stringResource(AppStrings.try_again_text)) {
                onTryAgainClick(context, actionButtonArgs)
            }
        }

        is RecoveryAction.RestartAction -> {
            // Keyed on Unit, this cleanup starts once when the branch enters composition, before
            // any click, and does not rerun on recomposition while the branch stays.
            LaunchedEffect(Unit) {
                DeleteFileHelper.deleteUnnecessaryFiles()
            }
            ActionButton(stringResource(AppStrings.start_again)) {
                onStartAgainClick(context, actionButtonArgs)
            }
        }

        is RecoveryAction.ContinueAction -> {
            ActionButton(stringResource(AppStrings.continue_text)) {
                onContinueClick(context, actionButtonArgs)
            }
        }

        is RecoveryAction.CustomAction -> {
            ActionButton(action.label) { onCustomActionClick(actionButtonArgs) }
        }

        else -> {
            ActionButton(stringResource(AppStrings.exit_text)) { onExitClick(context, actionButtonArgs) }
        }
    }
}
/**
 * The casts in this and the other handlers hold because getActionButton attaches each handler only
 * in the branch for its matching action type.
 */
private fun onCustomActionClick(
    actionButtonArgs: ActionButtonArgs
) {
    actionButtonArgs.notificationMessage?.let {
        report(it, (actionButtonArgs.action as RecoveryAction.CustomAction).taggingLabel)
    }
    actionButtonArgs.dismissDialog()
    (actionButtonArgs.action as RecoveryAction.CustomAction).customCallback()
}

/**
 * Unlike the other handlers, this one does not call dismissDialog; after reporting, it hands
 * control straight to exitFlow.
 */
private fun onExitClick(
    context: Context,
    actionButtonArgs: ActionButtonArgs
) {
    // The tagging label is resolved from resources at click time, through the Context captured
    // during composition.
    val taggingLabel = context.getString(AppStrings.tagging_exit)
    actionButtonArgs.notificationMessage?.let {
        report(it, taggingLabel)
    }
    actionButtonArgs.exitFlow()
}

private fun onTryAgainClick(
    context: Context,
    actionButtonArgs: ActionButtonArgs
) {
    val taggingLabel = context.getString(AppStrings.tagging_try_again)
    actionButtonArgs.notificationMessage?.let {
        report(it, taggingLabel)
    }
    actionButtonArgs.dismissDialog()
    (actionButtonArgs.action as RecoveryAction.RetryAction).retryCallback()
}

private fun onStartAgainClick(
    context: Context,
    actionButtonArgs: ActionButtonArgs
) {
    val taggingLabel = context.getString(AppStrings.tagging_start_again)
    actionButtonArgs.notificationMessage?.let {
        report(it, taggingLabel)
    }
    // Order here is dismiss the dialog, run the screen-level onRestart, then the action's own
    // restartCallback.
    actionButtonArgs.dismissDialog()
    actionButtonArgs.onRestart()
    (actionButtonArgs.action as RecoveryAction.RestartAction).restartCallback()
}

private fun onContinueClick(
    context: Context,
    actionButton: ActionButtonArgs
) {
    val taggingLabel = context.getString(AppStrings.tagging_continue)
    actionButton.notificationMessage?.let {
        report(
            it,
            taggingLabel
        )
    }
    actionButton.dismissDialog()
    (actionButton.action as RecoveryAction.ContinueAction).continueCallback()
}
