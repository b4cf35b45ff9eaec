/*
 * Compose colors for a text bubble: three background variants, two more background colors, border
 * and text.
 */
package app.tokens

import androidx.compose.ui.graphics.Color

internal data class DlsTextBubbleColorTokens(
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val backgroundTertiary: Color,
    val backgroundPrimaryColor: Color,
    val backgroundSecondaryColor: Color,
    val border: Color,
    val text: Color,
)
