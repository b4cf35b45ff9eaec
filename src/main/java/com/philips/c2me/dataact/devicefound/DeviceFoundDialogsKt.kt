/*
 * Builds four DescriptionDialog alerts from string resources, and each one reports an analytics
 * event when shown and reports again with a tagging string when a button is tapped. Every button
 * lambda hands off to a private handler that reports first, then runs the caller's action, then
 * closes the dialog. The handlers run outside composition, so they cannot call stringResource;
 * they use the Context captured from LocalContext instead.
 */
package com.philips.c2me.dataact.devicefound

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.dialog.AlertDialogWithDescriptionData
import app.dialog.DescriptionDialog
import app.error.ActionButton
import analytics4.report
import com.philips.c2me.dataact.AppStrings

@Composable
internal fun showProductNotConnectedDialog(onContinueClick: () -> Unit,
                                           closeDialog: () -> Unit) {
  // Captured during composition so the click handlers can resolve tagging strings later.
  val context = LocalContext.current
  // The Unit key never changes, so the view event fires once when the dialog enters composition
  // and not on every recomposition.
  LaunchedEffect(Unit) { report("product not connected") }
  // All arguments here are positional, so the four strings and two buttons must stay in the
  // parameter order that AlertDialogWithDescriptionData declares.
  DescriptionDialog(
    AlertDialogWithDescriptionData(
      stringResource(AppStrings.product_not_connected_alert_title),
      stringResource(AppStrings.data_unavailable_text),
      stringResource(AppStrings.product_not_connected_alert_desc2),
      stringResource(AppStrings.product_not_connected_alert_desc1),
      ActionButton(stringResource(AppStrings.continue_text)) {
        onProductNotConnectedContinue(context, onContinueClick, closeDialog)
      },
      ActionButton(stringResource(AppStrings.cancel_text)) {
        onProductNotConnectedCancel(context, closeDialog)
      }
    )
  )
}

private fun onProductNotConnectedContinue(context: Context,
                                          onContinueClick: () -> Unit,
                                          closeDialog: () -> Unit) {
  // The same event name as the view report is reused, and the tagging string tells the two buttons
  // apart.
  report("product not connected", context.getString(AppStrings.tagging_continue))
  // The caller's action runs before closeDialog, so it still runs while the dialog is showing.
  onContinueClick()
  closeDialog()
}

private fun onProductNotConnectedCancel(context: Context,
                                        closeDialog: () -> Unit) {
  // Cancel only reports and closes; the caller's continue action is skipped.
  report("product not connected", context.getString(AppStrings.tagging_cancel))
  closeDialog()
}

@Composable
internal fun showOverwriteConfirmDialog(onContinueClick: () -> Unit,
                                        closeDialog: () -> Unit) {
  val context = LocalContext.current
  LaunchedEffect(Unit) { report("confirm overwrite") }
  // Named positive and negative buttons let this call pass only two texts and skip the other
  // optional text parameters.
  DescriptionDialog(
    AlertDialogWithDescriptionData(
      stringResource(AppStrings.create_new_file_title),
      stringResource(AppStrings.file_overwrite_text),
      positiveButton = ActionButton(stringResource(AppStrings.create_new_file_text)) {
        onOverwriteContinue(context, onContinueClick, closeDialog)
      },
      negativeButton = ActionButton(stringResource(AppStrings.keep_existing_file_text)) {
        // Keeping the existing file reports its own tag and then closes without calling
        // onContinueClick.
        onOverwriteKeepExisting(context, closeDialog)
      }
    )
  )
}

private fun onOverwriteContinue(context: Context,
                                onContinueClick: () -> Unit,
                                closeDialog: () -> Unit) {
  report("confirm overwrite", context.getString(AppStrings.tagging_create_new))
  onContinueClick()
  closeDialog()
}

private fun onOverwriteKeepExisting(context: Context,
                                    closeDialog: () -> Unit) {
  report("confirm overwrite", context.getString(AppStrings.tagging_keep_existing))
  closeDialog()
}

@Composable
internal fun showNoDataDialog(onExit: () -> Unit) {
  val context = LocalContext.current
  LaunchedEffect(Unit) { report("no data available") }
  DescriptionDialog(
    AlertDialogWithDescriptionData(
      stringResource(AppStrings.data_not_available_dialog_title),
      stringResource(AppStrings.data_not_available_dialog_subtitle),
      positiveButton = ActionButton(stringResource(AppStrings.exit_text)) {
        // This dialog has no closeDialog callback, so tapping exit only reports and then runs
        // onExit.
        onNoDataExit(context, onExit)
      }
    )
  )
}

private fun onNoDataExit(context: Context,
                         onExit: () -> Unit) {
  report("no data available", context.getString(AppStrings.tagging_exit))
  // Nothing here dismisses the dialog; onExit is the only action taken after the report.
  onExit()
}

@Composable
internal fun showProductNotSelectedDialog(closeDialog: () -> Unit) {
  val context = LocalContext.current
  LaunchedEffect(Unit) { report("product selection required") }
  // The positive button is the only button, so OK is the one way out offered by this dialog.
  DescriptionDialog(
    AlertDialogWithDescriptionData(
      stringResource(AppStrings.product_not_selected_alert_title),
      stringResource(AppStrings.product_not_selected_alert_subtitle),
      stringResource(AppStrings.product_not_selected_alert_desc),
      positiveButton = ActionButton(stringResource(AppStrings.ok_text)) {
        onProductNotSelectedOk(context, closeDialog)
      }
    )
  )
}

private fun onProductNotSelectedOk(context: Context,
                                   closeDialog: () -> Unit) {
  report("product selection required", context.getString(AppStrings.tagging_ok))
  // Reports the OK tap and then closes; no other caller action is run.
  closeDialog()
}
