/*
 * Holds a flat set of twelve surface colors; main and tertiary each have a paired remap color, and
 * three expressive levels sit alongside.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorSurfaceDefaultTokens(
    val main: Color,
    val mainRemap: Color,
    val secondary: Color,
    val tertiary: Color,
    val tertiaryRemap: Color,
    val primaryColor: Color,
    val secondaryColor: Color,
    val backdrop: Color,
    val expressivePrimary: Color,
    val expressiveSecondary: Color,
    val expressiveTertiary: Color,
    val dimlayer: Color
)
