/*
 * Wraps the single Compose TextStyle that the badge tokens carry for text.
 */
package dls.badge

import androidx.compose.ui.text.TextStyle

data class DlsBadgeTypographyTokens(
    val textStyle: TextStyle
)
