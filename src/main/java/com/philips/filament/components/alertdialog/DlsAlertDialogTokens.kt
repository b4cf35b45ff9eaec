/*
 * Bundles the alert dialog's size and color tokens into one value.
 */
package com.philips.filament.components.alertdialog

data class DlsAlertDialogTokens(
    val size: DlsAlertDialogSizeTokens,
    val color: DlsAlertDialogColorTokens,
)
