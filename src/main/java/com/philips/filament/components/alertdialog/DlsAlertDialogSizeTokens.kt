/*
 * Groups the alert dialog's dimension tokens: two paddings, a corner radius and an animation
 * duration.
 */
package com.philips.filament.components.alertdialog

import androidx.compose.ui.unit.Dp

data class DlsAlertDialogSizeTokens(
    val padding: Dp,
    val outerPadding: Dp,
    val cornerRadius: Dp,
    val animationDuration: Int,
)
