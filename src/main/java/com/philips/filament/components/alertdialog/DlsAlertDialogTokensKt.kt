/*
 * Provides the alert dialog tokens through a composition local, defaulting to unspecified sizes
 * and color with an animation duration of 150.
 */
@file:JvmName("DlsAlertDialogTokensKt")

package com.philips.filament.components.alertdialog

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

val LocalAlertDialogTokens = compositionLocalOf<DlsAlertDialogTokens> { tokens }


/**
 * Because this is private, callers change the tokens only by providing a new value for
 * LocalAlertDialogTokens.
 */
private val tokens = DlsAlertDialogTokens(
    size = DlsAlertDialogSizeTokens(
        padding = Dp.Unspecified,
        outerPadding = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        animationDuration = 150,
    ),
    color = DlsAlertDialogColorTokens(background = Color.Unspecified),
)
