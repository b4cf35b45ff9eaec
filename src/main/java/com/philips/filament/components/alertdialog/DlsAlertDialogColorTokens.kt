/*
 * Holds the alert dialog's color token, the surface background color.
 */
package com.philips.filament.components.alertdialog

import androidx.compose.ui.graphics.Color

data class DlsAlertDialogColorTokens(val background: Color)
