/*
 * Holds the background and border colours for image avatars.
 */
package com.philips.filament.components.avatar

import androidx.compose.ui.graphics.Color

data class DlsAvatarImageColorTokens(
    val background: Color,
    val border: Color,
)
