/*
 * Holds one avatar size: its diameter, icon size and corner radius.
 */
package com.philips.filament.components.avatar

import androidx.compose.ui.unit.Dp

data class DlsAvatarSpecificSizeTokens(
    val size: Dp,
    val icon: DlsAvatarIconSize,
    val cornerRadius: Dp,
)
