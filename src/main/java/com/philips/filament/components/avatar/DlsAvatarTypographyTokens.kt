/*
 * Holds the text styles for small and large avatars.
 */
package com.philips.filament.components.avatar

import androidx.compose.ui.text.TextStyle

data class DlsAvatarTypographyTokens(
    val small: TextStyle,
    val large: TextStyle
)
