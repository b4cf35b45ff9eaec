/*
 * Holds one Compose Color for each of four variants: default, theme, success and warning.
 */
package dls.badge

import androidx.compose.ui.graphics.Color

data class DlsBadgeColorVariants(
    val default: Color,
    val theme: Color,
    val success: Color,
    val warning: Color,
)
