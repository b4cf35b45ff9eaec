/*
 * Holds the background, border and content colours for one interaction state.
 */
package com.philips.filament.components.avatar

import androidx.compose.ui.graphics.Color

data class DlsAvatarStateVariantColorTokens(
    val background: Color,
    val border: Color,
    val content: Color
)
