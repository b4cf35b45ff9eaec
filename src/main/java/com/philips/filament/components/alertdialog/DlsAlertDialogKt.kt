/*
 * Shows caller content in a dialog that drops the platform's default width limit, inside a rounded
 * surface. The surface's padding, corner radius and color come from the alert dialog tokens in the
 * composition local. The dialog keeps its own open flag in remembered state, starting open. It
 * closes itself only after a supplied dismiss callback has run, and it sets the window's
 * background dim from the caller's amount.
 */
@file:JvmName("DlsAlertDialogKt")

package com.philips.filament.components.alertdialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

@Composable
fun DlsAlertDialog(
    content: @Composable () -> Unit,
    onDismiss: (() -> Unit)? = null,
    dimAmount: Float = 0.7f,
) {
    val tokens = LocalAlertDialogTokens.current
    // Start dialog with 'opened' state
    val showDialog = remember {
        mutableStateOf(true)
    }
    // Nothing here sets the flag back to true, so once dismissed the dialog stays gone until this
    // call leaves and re-enters composition.
    if (showDialog.value) {
        Dialog(
            onDismissRequest = {
                // Without an onDismiss() the interactive dismissal is ignored
                if (onDismiss != null) {
                    // Let the user override the onDismiss() -- but, ensure dialog closure!
                    onDismiss()
                    showDialog.value = false
                }
            },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // Access the parent view of the hosted dialog content
            val view = LocalView.current.parent as DialogWindowProvider
            // With the default 0.7f, the area behind the dialog is dimmed to 70 percent.
            view.window.setDimAmount(dimAmount)
            Surface(
                modifier = Modifier.padding(tokens.size.outerPadding),
                shape = RoundedCornerShape(tokens.size.cornerRadius),
                color = tokens.color.background,
            ) {
                content()
            }
        }
    }
}
