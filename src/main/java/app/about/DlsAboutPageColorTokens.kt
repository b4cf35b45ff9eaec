/*
 * Holds the single colour used for text and icons on the about page.
 */
package app.about

import androidx.compose.ui.graphics.Color

data class DlsAboutPageColorTokens(
    val textAndIconsColor: Color,
)
