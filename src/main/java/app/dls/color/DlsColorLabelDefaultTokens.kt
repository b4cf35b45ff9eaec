/*
 * Holds default text colors as flat values, apart from the expressive group, which nests its own
 * token type.
 */
package app.dls.color

import androidx.compose.ui.graphics.Color

data class DlsColorLabelDefaultTokens(
    val primary: Color,
    val invertedStatic: Color,
    val informative: Color,
    val tertiary: Color,
    val secondary: Color,
    val primaryStatic: Color,
    val expressive: DlsColorTextExpressiveTokens,
    val support: Color,
)
