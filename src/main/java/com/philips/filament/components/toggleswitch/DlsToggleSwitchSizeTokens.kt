package com.philips.filament.components.toggleswitch

import androidx.compose.ui.unit.Dp

/**
 * Icon sizing is a nested DlsToggleSwitchShapeTokens, not a single Dp.
 */
data class DlsToggleSwitchSizeTokens(

    val height: Dp,

    val width: Dp,

    val padding: Dp,

    val cornerRadius: Dp,

    val border: Dp,

    val focus: DlsToggleSwitchFocusSizeTokens,

    val icon: DlsToggleSwitchShapeTokens,
)
