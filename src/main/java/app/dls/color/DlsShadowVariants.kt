/*
 * Holds a pair of shadow colors, one for surface level and one for elevated level.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsShadowVariants(
    val surface: Color,
    val elevated: Color
)
